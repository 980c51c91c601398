// Stand-in for a logging SDK's context source (renamed app.context.ContextProvider).
package app.context;

public interface ContextProvider {
}
