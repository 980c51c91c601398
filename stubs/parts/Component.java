// Stand-in for a logging/monitoring SDK (renamed log generator): the service name logs are written under.
package parts;

public final class Component {
    public final String serviceName;

    public Component(String serviceName) {
        this.serviceName = serviceName;
    }
}
