// Stand-in for an SDK user-agent publisher (renamed agent.UserAgent).
package agent;

public interface UserAgent {
    String value();
}
