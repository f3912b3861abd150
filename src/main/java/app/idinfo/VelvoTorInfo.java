package app.idinfo;

/**
 * The app set ID info handed out by VelvoTorProvider.
 */
public class VelvoTorInfo {
}
