/*
 * Builds and returns a new HashMap on each call, filled with five fixed string-to-string pairs
 * that are stored exactly as written. The map is raw-typed, so callers must cast the values they
 * read.
 */
package com.u.securekeys;

import java.util.HashMap;

final class ProcessedMap {

    public static final HashMap retrieve() {
    	// A fresh map per call means a caller that changes the returned map does not affect later
    	// calls.
    	HashMap map = new HashMap();
        map.put("a4cc6bc01a927e2a78fd3bec51e865ac0d85e4daab6f988d5d33d056e125b1c3", "DISQyL1aaWTf8Vy2NkXuj/G0kbax+tChtM7n2sEXADDXtou0iDC1OBG3vubpCPXt");
    	map.put("9af211329b2fc82e5efe906062c730082819b23fe8394bc435e0b1bf0458eb54", "KrKPAqVDrWTgR7RojVHJlROS8YCNhsTRTlULe50XlXJ3Q9dd7Q9A42HGxGZNkmncwMGYPPjhhXvuZ/0cg3Cqwz==");
    	map.put("4ffdc4bd5a57873d28da374c89854bcd1126dd0ac228c22a95efd312a3e501dd", "ChO0IfXuKWTAvN8jcrYI6gF+MKncBMyMVKObCSMHRgz5SBsv5TfCIS62fDOzSvf0");
    	map.put("e95dbf55b0ecf6f17732bc00a40991553dbeed21d2c95cc90594ee1c9b8f4e05", "ChO3ZxTlMMMNxZ4ippLL67WNq/07NjTWG1IgSlm+mOGQmNwHBdsOHMwZDiHEaMCm");
    	map.put("5962fe2f7916c787d829a1fe714dcf99fb5229bffd39140931d99808c0e02f6c", "ChO0FeBxVXLKiH2soeJW7/8iJoyRPI43USv0NmUDSo9mHKH2JCc0h0n7idctrflj");
	return map;
    }

}
