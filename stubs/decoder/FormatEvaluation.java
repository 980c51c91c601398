// Stand-in for an R8-merged SDK dispatcher (media decoder format evaluation, type only).
package decoder;

public final class FormatEvaluation {
}
