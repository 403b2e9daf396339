// Stand-in for the XPage page library: page opening animations.
package com.xuexiang.xpage.enums;

/**
 * How a page enters: no animation, or sliding in.
 */
public enum CoreAnim {
    none,
    slide
}
