/*
 * Single getter contract that returns a VelvoTorInfo from an implementation.
 */
package app.velvotor;

import app.idinfo.VelvoTorInfo;

public interface VelvoTorProvider {

    VelvoTorInfo getIdInfo();
}
