import java.io.File;
import java.io.FilenameFilter;

//
// Is used inside a FileDialog window to filter for a certain filename (in this case jtrel.dat)
//

class myFilter implements FilenameFilter
{

	public boolean accept(File dir, String name)
	{
		if (name.equalsIgnoreCase("jtrel.dat"))
    		return true;
    	else
    		return false;
	}
}
