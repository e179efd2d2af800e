// Stand-in for the key-hiding library: looks the key up among the system properties.
package com.u.securekeys;

public class SecureEnvironment {
    public static String getString(String key) {
        return System.getProperty(key);
    }
}
