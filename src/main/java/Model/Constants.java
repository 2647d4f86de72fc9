/*
 * Groups app-wide values: font file names, a few string keys, a module code with a menu id, and
 * fourteen authorization action codes from A01 to A14.
 */
package Model;

/**
 * Class for constants used in our modeling.
 */
public class Constants {

    public final static String Key_Server = "Cookie";

    public static final String Muli_Bold = "Muli-Bold.ttf";
    public static final String Muli_Regular = "Muli-Regular.ttf";
    public static final String Empty = "";
    /**
     * The only non-final field here; it starts empty and holds no address until some code assigns
     * it at runtime.
     */
    public static String BASE_URL = "";

    public static final String pstrModuleCode = "MATERIALOUTWARD";
    public static final int MENU_ID = 747;
    //-------Module Codes Rights
    public static final String AUTHACTION_ADDNEW = "A02";
    public static final String AUTHACTION_VIEW = "A01";
    public static final String AUTHACTION_MODIFY = "A03";
    public static final String AUTHACTION_DELETE = "A04";
    public static final String AUTHACTION_DOWNLOAD = "A05";
    public static final String AUTHACTION_UPLOAD = "A06";
    public static final String AUTHACTION_APPROVE1 = "A07";
    public static final String AUTHACTION_APPROVE2 = "A08";
    public static final String AUTHACTION_APPROVE3 = "A09";
    public static final String AUTHACTION_EDITALLDAYS = "A10";
    public static final String AUTHACTION_VIEWREPORT = "A11";
    public static final String AUTHACTION_PRINT = "A12";
    public static final String AUTHACTION_EXPORT = "A13";
    public static final String AUTHACTION_MAIL = "A14";

}
