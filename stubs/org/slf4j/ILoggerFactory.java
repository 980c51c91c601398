// Stand-in for SLF4J's logger factory as the code names it: its getLogger under the R8 name m, returning the R8-named logger
// type (the served slf4j-api jar's getLogger(String) returning org.slf4j.Logger is not what the code implements).
package org.slf4j;

public interface ILoggerFactory {
    v8.a_2 m(String name);
}
