// Replacement for afinal's display settings: the callers pass the defaults, which UIL applies.
package net.tsz.afinal.bitmap.core;

public class BitmapDisplayConfig {
}
