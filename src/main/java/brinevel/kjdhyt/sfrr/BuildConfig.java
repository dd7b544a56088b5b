package brinevel.kjdhyt.sfrr;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
