// Stands in for the consent SDK's debug settings (none apply to the stand-in).
package unnamed;

public final class oa6 {
}
