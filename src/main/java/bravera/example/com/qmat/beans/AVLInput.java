/*
 * Wraps a single mg value as a request input object.
 */
package bravera.example.com.qmat.beans;

public class AVLInput {
    public String mg;

    public AVLInput(String mg) {
        this.mg = mg;
    }
}
