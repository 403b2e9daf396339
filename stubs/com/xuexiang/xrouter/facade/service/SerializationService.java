// Stand-in for the XRouter routing library: the object serialization service type.
package com.xuexiang.xrouter.facade.service;

/**
 * Marker type of the serialization service that injectors look up.
 */
public interface SerializationService {
}
