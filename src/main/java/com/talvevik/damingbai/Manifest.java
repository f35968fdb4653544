/*
 * Holds the app's custom permission name as a nested string constant.
 */
package com.talvevik.damingbai;

public final class Manifest {
    public final static class permission {
        public static final String MIPUSH_RECEIVE = "com.talvevik.damingbai.permission.MIPUSH_RECEIVE";
    }
}
