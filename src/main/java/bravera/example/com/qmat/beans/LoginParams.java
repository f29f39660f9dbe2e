/*
 * Carries login and device fields and turns them into a URL-encoded form body. toString is the
 * serializer and also fills encoded_pwd as a side effect. Any failure while it builds the body
 * yields an empty string, not a partial one.
 */
package bravera.example.com.qmat.beans;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LoginParams {
    public String empno;
    public String pswd;
    public String encoded_pwd;
    public String dvc_name;
    public String dvc_plat;
    public String dvc_ver;
    public String dvc_uuid;
    public String sec_code;
    public String app_ver;
    public String app_name;

    /**
     * Each value is UTF-8 URL-encoded, and the pairs are joined with '&' in a fixed order, empno
     * first.
     */
    public String toString()
    {
        String params = "";
        try {
            params += "empno=" + URLEncoder.encode(empno, "UTF-8");
            try {
                // The password is sent as Base64 of its UTF-8 bytes, with NO_WRAP so no line
                // breaks reach the URL encoding. That result overwrites encoded_pwd on every call.
                encoded_pwd = Base64.encodeToString(pswd.getBytes("UTF-8"), Base64.NO_WRAP);
            }
            catch (UnsupportedEncodingException e) {
                System.out.println("Error :" + e.getMessage());
                encoded_pwd = "";
            }
            params += "&pswd=" + URLEncoder.encode(encoded_pwd, "UTF-8");
            params += "&dvc_name=" + URLEncoder.encode(dvc_name, "UTF-8");
            params += "&dvc_plat=" + URLEncoder.encode(dvc_plat, "UTF-8");
            params += "&dvc_ver=" + URLEncoder.encode(dvc_ver, "UTF-8");
            params += "&dvc_uuid=" + URLEncoder.encode(dvc_uuid, "UTF-8");
            params += "&sec_code=" + URLEncoder.encode(sec_code, "UTF-8");
            params += "&app_ver=" + URLEncoder.encode(app_ver, "UTF-8");
            params += "&app_name=" + URLEncoder.encode(app_name, "UTF-8");
        }
        catch (Exception e){
            params = "";
        }

        return params;
    }
}
