/*
 * Wraps a single pr_no value as a request input object.
 */
package bravera.example.com.qmat.beans;

public class PRInput {
    public String pr_no;

    public PRInput(String pr_no) {
        this.pr_no = pr_no;
    }
}
