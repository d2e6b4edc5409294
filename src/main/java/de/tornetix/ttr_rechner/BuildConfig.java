package de.tornetix.ttr_rechner;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
