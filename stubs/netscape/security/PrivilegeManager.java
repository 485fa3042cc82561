package netscape.security;

/**
 * Stand-in for a browser's privilege manager, which a plain JVM does not have. This JVM already
 * reads and writes files, so a request is neither granted nor refused here.
 */
public class PrivilegeManager
{
	public static void enablePrivilege(String target)
	{
	}
}
