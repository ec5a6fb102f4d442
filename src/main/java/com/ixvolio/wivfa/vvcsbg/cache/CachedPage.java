/*
 * Package-private class that only its own code can instantiate, because its constructor is
 * private.
 */
package com.ixvolio.wivfa.vvcsbg.cache;

class CachedPage {

    private CachedPage() {
    }
}
