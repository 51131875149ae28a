// Stand-in for the Pollfish survey SDK's Position (com.pollfish:pollfish-googleplay, not served here):
// where the survey indicator sits.
package com.pollfish.builder;

public enum Position {
    TOP_LEFT, BOTTOM_LEFT, TOP_RIGHT, BOTTOM_RIGHT, MIDDLE_LEFT, MIDDLE_RIGHT
}
