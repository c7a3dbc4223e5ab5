// Stands in for the consent SDK's request-parameters builder.
package unnamed;

public final class ie8 {
    public oa6 w;

    public ie8(int mode, boolean tagForUnderAgeOfConsent) {
    }
}
