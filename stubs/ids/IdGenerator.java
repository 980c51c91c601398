// Stand-in for the Moloco SDK's id generator (R8-renamed ids.IdGenerator).
package ids;

public final class IdGenerator {
}
