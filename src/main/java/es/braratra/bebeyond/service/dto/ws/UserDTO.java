/*
 * Carries the signed-in user's profile as exchanged with the user web service, and builds a
 * display name from it. Every field has a boxed or object type, so a value the server leaves out
 * stays null rather than reading as zero or false. The accessors only store and return values;
 * toString holds the only logic.
 */
package es.braratra.bebeyond.service.dto.ws;

import java.util.Date;
import java.util.List;

/**
 * The user of the app, as the server sends it. pass and newPass travel only when the password
 * changes.
 */
public class UserDTO extends BaseDTO {

    private AvatarDTO avatar;

    private Date bornDate;

    private AvatarDTO clientAvatar;

    private Long idClientApplication;

    /**
     * Boxed, so an absent coordinate stays null instead of reading as 0.0; callers must check
     * before unboxing.
     */
    private Double latitude;

    private Double longitude;

    private List<String> menus;

    private String surname1;

    private String surname2;

    private String mail;

    private String pass;

    private String newPass;

    private CountryDTO pais;

    public AvatarDTO getAvatar() {
        return avatar;
    }

    public void setAvatar(AvatarDTO avatar) {
        this.avatar = avatar;
    }

    public Date getBornDate() {
        return bornDate;
    }

    public void setBornDate(Date bornDate) {
        this.bornDate = bornDate;
    }

    public AvatarDTO getClientAvatar() {
        return clientAvatar;
    }

    public void setClientAvatar(AvatarDTO clientAvatar) {
        this.clientAvatar = clientAvatar;
    }

    public Long getIdClientApplication() {
        return idClientApplication;
    }

    public void setIdClientApplication(Long idClientApplication) {
        this.idClientApplication = idClientApplication;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public List<String> getMenus() {
        return menus;
    }

    public void setMenus(List<String> menus) {
        this.menus = menus;
    }

    public String getSurname1() {
        return surname1;
    }

    public void setSurname1(String surname1) {
        this.surname1 = surname1;
    }

    public String getSurname2() {
        return surname2;
    }

    public void setSurname2(String surname2) {
        this.surname2 = surname2;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getNewPass() {
        return newPass;
    }

    public void setNewPass(String newPass) {
        this.newPass = newPass;
    }

    public CountryDTO getPais() {
        return pais;
    }

    public void setPais(CountryDTO pais) {
        this.pais = pais;
    }

    /**
     * The full name: name and both surnames, those that are set.
     */
    @Override
    public String toString() {
        StringBuilder fullName = new StringBuilder();
        // For example, name "Ana", surname1 null and surname2 "Ruiz" give "Ana Ruiz". A null or
        // empty part is skipped, so no doubled or leading space appears. With all three parts
        // missing, the result is an empty string, never null.
        for (String part : new String[] { getName(), surname1, surname2 }) {
            if (part != null && !part.isEmpty()) {
                // A space goes in only once the builder already holds a part, so it always falls
                // between two parts.
                fullName.append(fullName.length() > 0 ? " " : "").append(part);
            }
        }
        return fullName.toString();
    }
}
