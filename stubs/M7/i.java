// Stand-in for an R8-renamed callback type of the ad renderer (type only: the code hands it on).
package M7;

public interface i {
}
