// Stand-in for the nend SDK (no registry serves it): only looked up by name.
package net.nend.android;

public class NendAdVideo {
}
