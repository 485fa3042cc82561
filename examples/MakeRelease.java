import java.io.File;

/**
 * Example of the release-file library: creates a release file with JTrel.BuildJTrel, creating its
 * folder where needed, and prints what the library reads back from it. Run against the built jar:
 * java -cp target/jproductkey-1.0.jar examples/MakeRelease.java <file> <id> <version> <release> <patchlevel>
 */
public class MakeRelease
{
	public static void main(String[] args)
	{
		String file = args[0];
		new File(file).getAbsoluteFile().getParentFile().mkdirs();

		JTrel trel = new JTrel();
		if (!trel.BuildJTrel(Integer.parseInt(args[1]), args[2], args[3], args[4], file))
			System.exit(1);

		System.out.println("Product ID:    " + trel.getProductID(file));
		System.out.println("Version:       " + trel.getVersion(file));
		System.out.println("Release:       " + trel.getRelease(file));
		System.out.println("Patch level:   " + trel.getRevision(file));
		System.out.println("Serial number: " + trel.getSerialNumber(file));
		System.out.println("Users:         " + trel.getUsers(file));
		System.out.println("Product key:   " + trel.getCDKey(file));
	}
}
