// Stand-in for a media player's service holder (R8-renamed app.layout.ServiceHolder): its owner.
package app.layout;

public class ServiceHolder {
    public Object owner;
}
