package bravera.example.com.qmat.adapters;

/**
 * A name/value row of a PR's header.
 */
public class PRHeaderLine extends HeaderLine {

    public PRHeaderLine(String param_name, String param_value) {
        super(param_name, param_value);
    }
}
