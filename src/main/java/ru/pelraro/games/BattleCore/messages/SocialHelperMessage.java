/*
 * A game message carrying one social-network request: a type string taken from the constants
 * below, an int network id and up to two string arguments. The type is handed to GameMessage, and
 * receivers read the other values through the getters. All three fields are set once in the
 * constructor and are never changed afterwards.
 */
package ru.pelraro.games.BattleCore.messages;

public class SocialHelperMessage extends GameMessage {
    /**
     * Each type string is the class name, a dot and the constant's own name, so every value is
     * unique within this class and matches the field that holds it.
     */
    public final static String LOGIN_REQUEST_FROM_USER             = "SocialHelperMessage.LOGIN_REQUEST_FROM_USER";
    public final static String GET_FRIENDS_IDS_REQUEST_FROM_USER   = "SocialHelperMessage.GET_FRIENDS_IDS_REQUEST_FROM_USER";
    public final static String CHECK_FRIENDS_PERMISSIONS           = "SocialHelperMessage.CHECK_FRIENDS_PERMISSIONS";
    public final static String LOAD_PHOTOS_FOR_USERS               = "SocialHelperMessage.LOAD_PHOTOS_FOR_USERS";
    public static final String SEND_POST_REQUEST_FROM_USER         = "SocialHelperMessage.SEND_POST_REQUEST_FROM_USER";
    public final static String SHARE_POST_REQUEST_FROM_USER        = "SocialHelperMessage.SHARE_POST_REQUEST_FROM_USER";
    public final static String CHECK_SHARE_FOR_POST_REQUEST_FROM_USER 
                                                                   = "SocialHelperMessage.CHECK_SHARE_FOR_POST_REQUEST_FROM_USER";
    public final static String LIKE_POST_REQUEST_FROM_USER         = "SocialHelperMessage.LIKE_POST_REQUEST_FROM_USER";
    public final static String CHECK_LIKE_FOR_POST_REQUEST_FROM_USER 
                                                                   = "SocialHelperMessage.CHECK_LIKE_FOR_POST_REQUEST_FROM_USER";
    public final static String INVITE_FRIEND_REQUEST_FROM_USER     = "SocialHelperMessage.INVITE_FRIEND_REQUEST_FROM_USER";
    public final static String LOGOUT                              = "SocialHelperMessage.LOGOUT";
    public final static String GET_USER_ID_REQUEST_FROM_USER       = "SocialHelperMessage.GET_USER_ID_REQUEST_FROM_USER";
    public final static String SEND_PICTURE                        = "SocialHelperMessage.SEND_PICTURE";
    
    /**
     * The network id is stored exactly as given; no range or validity check is made on it here.
     */
    private int    rawSocialNetId;
    private String stringParameter;
    private String secondStringParameter;
    
    /**
     * Delegates with a null second parameter, so getSecondStringParameter returns null for
     * messages built through this constructor.
     */
    public SocialHelperMessage(String type, int rawSocialNetId, String stringParameter)
    {
        this(type, rawSocialNetId, stringParameter, null);
    }
    
    public SocialHelperMessage(String type, int rawSocialNetId, String stringParameter, String secondStringParameter)
    {
        // The type goes to GameMessage, which is where getType-style matching against the
        // constants above reads it from.
        super(type);
        this.rawSocialNetId       = rawSocialNetId;
        this.stringParameter      = stringParameter;
        this.secondStringParameter = secondStringParameter;
    }
    
    public int getRawSocialNetId()
    {
        return this.rawSocialNetId;
    }
    
    public String getStringParameter()
    {
        return this.stringParameter;
    }
    
    public String getSecondStringParameter()
    {
        return this.secondStringParameter;
    }
}
