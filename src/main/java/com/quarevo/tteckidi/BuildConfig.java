package com.quarevo.tteckidi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
