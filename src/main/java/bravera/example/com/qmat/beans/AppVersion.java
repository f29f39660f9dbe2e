/*
 * Holds an app version's code, name and release details, and classifies how far apart two versions
 * are. checkVersion compares dot-separated version names part by part, and the enum lists the
 * possible outcomes. main runs one sample comparison.
 */
package bravera.example.com.qmat.beans;

public class AppVersion {
    public String version_code;
    public String version_name;
    public String release_dt;
    public String release_note;

    public static enum VERSION_CHANGE {
        NO_CHANGE,
        MINOR_CHANGE,
        MODERATE_CHANGE,
        MAJOR_CHANGE,
        INCOMPATIBLE
    }

    public AppVersion(String code, String name, String release_note) {
        this.version_code = code;
        this.version_name = name;
        this.release_note = release_note;
    }

    public AppVersion(String name, String code) {
        this.version_code = code;
        this.version_name = name;
    }

    public AppVersion(String name, int code) {
        this.version_code = Integer.toString(code);
        this.version_name = name;
    }

    /**
     * Only version_name is compared; version_code plays no part. The first differing part sets the
     * level, so the major part outranks the rest.
     */
    public static AppVersion.VERSION_CHANGE checkVersion(AppVersion old_version, AppVersion new_version) {
        if (old_version.version_name.equals(new_version.version_name))
            return VERSION_CHANGE.NO_CHANGE;

        String p1[] = old_version.version_name.split("\\.");
        String p2[] = new_version.version_name.split("\\.");

        // For example, "1.2" against "1.2.0" splits into 2 and 3 parts and is reported as
        // INCOMPATIBLE, even though the numbers look alike.
        if (p1.length != p2.length)
            return VERSION_CHANGE.INCOMPATIBLE;

        // Parts are compared as strings, so "1" and "01" count as different.
        if (!p1[0].equals(p2[0]))
            return VERSION_CHANGE.MAJOR_CHANGE;
        else if (!p1[1].equals(p2[1]))
            return VERSION_CHANGE.MODERATE_CHANGE;
        else if (!p1[2].equals(p2[2]))
            return VERSION_CHANGE.MINOR_CHANGE;
        // The names differ, so a later part does, e.g. a fourth one: that counts as minor too.
        else
            return VERSION_CHANGE.MINOR_CHANGE;

    }


    /**
     * "1.0.0" against "1.0.1" differs only in the third part, so this prints MINOR_CHANGE.
     */
    public static void main(String[] args) {
        AppVersion a = new AppVersion("1.0.0", "1");
        AppVersion b = new AppVersion("1.0.1", "2");
        System.out.println(AppVersion.checkVersion(a, b));
    }
}
