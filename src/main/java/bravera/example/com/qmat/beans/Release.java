/*
 * One release step with private string fields and no accessors.
 */
package bravera.example.com.qmat.beans;

public class Release {
    private String description;
    private String release_code;
    private String status;
    private String processor;
    private String release_date;
}
