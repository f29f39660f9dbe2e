/*
 * An immutable pair. NotificationActivity also puts contact details into both slots, so a name may
 * be a mail address.
 */
package bravera.example.com.qmat.adapters;

/**
 * One name/value row.
 */
public class HeaderLine {
    private String param_name, param_value;

    public HeaderLine(String param_name, String param_value) {
        this.param_name = param_name;
        this.param_value = param_value;
    }

    public String getParam_name() {
        return param_name;
    }

    public String getParam_value() {
        return param_value;
    }
}
