// Stand-in for Firebase Analytics (renamed consent status).
package consent;

public enum ConsentStatus {
    GRANTED, DENIED
}
