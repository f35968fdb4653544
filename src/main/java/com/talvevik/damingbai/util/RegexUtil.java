package com.talvevik.damingbai.util;

import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.service.ServiceFactory;

/**
 * Input rules and chat-name parsing.
 */
public class RegexUtil {

    /** Chinese mobile number: 11 digits starting with 1. */
    private static final String MOBILE = "^1\\d{10}$";
    /** Password: 6 to 16 letters or digits. */
    private static final String PWD = "^[A-Za-z0-9]{6,16}$";
    private static final String EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";

    public static boolean isMobileNO(String mobile) {
        return mobile.matches(MOBILE);
    }

    public static boolean isValidPwd(String pwd) {
        return pwd.matches(PWD);
    }

    public static boolean checkEmail(String email) {
        return email.matches(EMAIL);
    }

    /**
     * "user-&lt;guid&gt;" gives the guid; a name without the prefix comes back unchanged.
     */
    public static String extractGuidFromEasemobUserName(String easemobName) {
        return easemobName.replaceFirst("^user-", "");
    }

    /**
     * "org-&lt;guid&gt;" gives the organisation guid; a name without the prefix comes back unchanged.
     */
    public static String extractEnterpriseGuidFromEasemobName(String easemobName) {
        return easemobName.replaceFirst("^org-", "");
    }

    /**
     * The nickname cached for a chat name (own login, received messages), else the colleague's
     * name from the contacts, or null if none is known.
     */
    public static String getNickNameByEaseMobName(String easemobName) {
        String nickName = DMBApplication.getInstance().getNickNameByEaseMobName(easemobName);
        Employees employee = nickName == null ? ServiceFactory.getEmployessService().getEmployeeByEasemobName(easemobName) : null;
        return employee != null ? employee.getUserName() : nickName;
    }
}
