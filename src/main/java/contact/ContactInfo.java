package contact;

/**
 * The app's identifier and the mail address users can write to (see
 * AbstractApplication.getContactInfo).
 */
public final class ContactInfo {
    public final String appId;
    public final String email;

    public ContactInfo(String appId, String email) {
        this.appId = appId;
        this.email = email;
    }
}
