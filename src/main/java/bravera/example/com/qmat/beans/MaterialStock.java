/*
 * Data holder of three string fields for one stock entry of a material.
 */
package bravera.example.com.qmat.beans;

public class MaterialStock {
    public String labst;
    public String lgort;
    public String werks;
}
