import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class JTrel
{
        /** store file name in member variable **/
	private String m_JTrelFilename;
   private RandomAccessFile JTrelFile;
   
   private static final int XOR = 0x484F42; // checksum mask
   private static final int TYPE_RELINFO = 0;
   private static final int TYPE_RELINFO_MIN = 96;
   private static final int TYPE_CDKEY = 1;
   private static final int TYPE_CDKEY_MIN = 32;   

   private static final int ZRoom = 34;        // Anzahl der verfügbaren Zeichen 
   private static final String MSG_Tryout = "Sie arbeiten mit einer Try Out-Version.\n"+
                                  "Unterziehen Sie das Programm einer kritischen Prüfung und überzeugen Sie sich von seinen hervorragenden Eigenschaften.\n\n"+
                                  "Diese Version ist nicht für die gewerbliche Nutzung zugelassen.\n\n"+
                                  "Zuwiderhandlungen werden sowohl straf- als auch zivilrechtlich verfolgt und können schwere Strafen und Schadenersatz-\n"+
                                  "forderungen nach sich ziehen.\n\n"+
                                  "Eine lizenzierte Version dieses Produkts können Sie von Acme Systems oder einem autorisierten Acme-Vertriebshändler beziehen.";

	public JTrel()
	{
      try
      {
         // request read rights
		 netscape.security.PrivilegeManager.enablePrivilege("UniversalFileAccess");
      }
      catch (Throwable e) { }      
	}

   private byte AsciiMap(byte ascii)
   {
      // 0..8 map to '1'..'9', 9 and above to 'A'..
      return (byte) (ascii < 9 ? ascii + '1' : ascii + 'A' - 9);
   }   

  String Base35Checksum(String hexstr, String szSerial)
  {
	NumberFormat inf = NumberFormat.getInstance(Locale.US);
  	byte cs[] = new byte[2]; // cs[0] = sum of double chars, cs[1] = xor of double chars
  	double key = 0;
  	double zahl = 0;
  	int i;
  	int len = hexstr.length();
  	byte[] keybuff = hexstr.getBytes();
  	
    for(i=0;i<len;i++)
      {
       	 double help = java.lang.Math.pow((((double)ZRoom)), (len-i));
       	 key += (DeziMap(keybuff[i]) + 1) * help; // convert to decimal, counted from 1
      } /* for */
      try
      {
	  	zahl = inf.parse(szSerial).doubleValue();
	  }
	  catch (ParseException ex) { zahl = 0; }    	

	// nun die Checksum auf die Zahl ausrechnen
    for(i=0;i<8;i++)
    {
    	double z;

    	if (i == 0) z = zahl; else z = zahl / (i * 256);

    	byte sum = (byte) (z % 256);
    	cs[0] += sum;
		cs[1] ^= sum;
    }
    for(i=0;i<8;i++)
    {
    	double z;

    	if (i == 0) z = key; else z = key / (i * 256);

    	byte sum = (byte) (z % 256);
    	cs[0] += sum;
		cs[1] ^= sum;
    }

	int hi = (cs[0] & 0xff) + (cs[1] & 0xff)*256;

	String result = DezToBase35(hi % (int)(ZRoom*ZRoom));

	// Länge auf mindestens zwei Stellen bringen
	for(i=result.length(); i < 2; i++)
		result = result.concat("1");

  	return(result);
  }   

   long Base35ToDez(String hexstr, int len)
   {
      double index;
      long result = 0;

      byte[] keybuff = hexstr.getBytes();

      for(int i=0;i<len;i++)
      {
         byte digit = DeziMap(keybuff[i]); // convert to decimal
         
         index  = java.lang.Math.pow(ZRoom, i);
         result +=  (long) ((digit) * index);
      } /* for */
      return(result);
   }   
   
   private void BuildJTRelChecksum()
   {
      try
      {
         // request read and write rights
	     netscape.security.PrivilegeManager.enablePrivilege("UniversalFileAccess");
      }
      catch (Throwable e) { }     
      try   
      {
      	int crc=0, i;
      	JTrelFile = new RandomAccessFile(m_JTrelFilename, "rw");

      	// calculate the checksum
      	JTrelFile.seek(0);
      	int size = (int) JTrelFile.length();
      	byte[] b = new byte[size];
      	JTrelFile.read(b);   
      	for(i=0; i < b.length; i++)
      		crc += b[i];
      	crc ^= XOR;
      	
      	// write the checksum to first position in file
      	JTrelFile.seek(0);
      	JTrelFile.writeInt(crc);

      	// close the file
      	JTrelFile.close();
      }
      catch (IOException ex) 
      { 
      	ex.printStackTrace(); 
		System.out.println("Caught IOException 'BuildJTRelChecksum': "+ ex);
	  }
   }
   
   public boolean BuildJTrel(int ID, String szVersion, String szRelease, String szPatchlevel, String filename)
   {
      try
      {
         // request read and write rights
		 netscape.security.PrivilegeManager.enablePrivilege("UniversalFileAccess");
      }
      catch (Throwable e) { }     
      try
      {
        m_JTrelFilename = filename;
        JTrelFile = new RandomAccessFile(m_JTrelFilename, "rw");
              
        // move to first position and adjust pointer
        JTrelFile.seek(0);
        int pos = (int) JTrelFile.getFilePointer();
      
   	 	// write release information
      	JTrelFile.writeInt(TYPE_RELINFO);      
      	JTrelFile.writeInt(0);      
      	JTrelFile.writeInt(0);
      	JTrelFile.writeInt(ID);      
      	JTrelFile.writeInt(0);      
         JTrelFile.writeUTF(szVersion);
         JTrelFile.writeUTF(szRelease);         
         JTrelFile.writeUTF("0");
         JTrelFile.writeUTF(szPatchlevel);
         
         // write the rest of the data block to minimum of 96 byte
         WriteLengthAndChecksum(pos, TYPE_RELINFO_MIN);
    
         // save actual position as start of second data block
      	pos = (int)JTrelFile.getFilePointer();
      
   	 	// write cdkey data
      	JTrelFile.writeInt(TYPE_CDKEY);      
      	JTrelFile.writeInt(0);      
      	JTrelFile.writeInt(0);
         JTrelFile.writeUTF("");
         
         // write the rest of the data block to minimum of 32 byte
         WriteLengthAndChecksum(pos, TYPE_CDKEY_MIN);

         // close the file
         JTrelFile.close();

         return true;
      }
      catch (IOException ex) 
      { 
      	ex.printStackTrace(); 
		System.out.println("Caught IOException 'BuildJTRel': "+ ex);
		return false;
	  }
   }   

   String DezToBase35(long zahl)
   {
      int i = 0;
      byte bkey[] = new byte[8];     
      do
      {
         byte key = (byte) (zahl % ZRoom);
         zahl /= ZRoom;
       bkey[i++] = AsciiMap(key);
      } while (zahl > 0);

      byte[] key = new byte[i];
      for (int j=0; j < i; j++)
         key[j] = bkey[j];
      return (new String(key));
  }   

   private byte DeziMap(byte ascii)
   {
      // '1'..'9' map to 0..8, 'A' and above to 9..
      return (byte) (ascii < 'A' ? ascii - '1' : ascii - 'A' + 9);
   }   

   private int FindTypePosition(int dataType)
   {
      boolean isEOF = false;
      int mytype = 0;
      int myheadsize = 0;
      int pointer = -1;
   
      try
      {
         if (JTrelFile != null)
         {
            int size = (int) JTrelFile.length();
          
            // move to first position
            JTrelFile.seek(0);
            
            // read the type
            mytype = JTrelFile.readInt();
      
            // loop through the file to find the given datatype
            while ((mytype != dataType) || (isEOF == true))
            {
               // read the size of the data block
               myheadsize = JTrelFile.readInt();
               // skip the rest of data block
               JTrelFile.skipBytes(myheadsize);
         
               // check if end of file is reached
               if ((int)JTrelFile.getFilePointer() >= size)
                  isEOF = true;
               else
                  // read the type
                  mytype = JTrelFile.readInt();
            }
         
            if (mytype == dataType)
         	{
         		// disregard checksum and datablocksize
         		JTrelFile.skipBytes(8);
         		// set pointer to 0, that means the write can start
         		pointer = 0;
         	}
         }
      }
      catch (IOException ex) 
      { 
      	ex.printStackTrace(); 
		System.out.println("Caught IOException 'FindTypePosition': "+ ex);
	  }
	  
	  return pointer;
   }
   private void JTrelMessage(String szMessage)
   {
   }   
   
   void JTrel_ComponentAdded(ContainerEvent event)
   {
   } 

   private boolean TryoutMessage(String message)
   {
      return true;
   }      
   
   private void WriteLengthAndChecksum(int pos, int minsize)
   {
      try
      {
      	// save start of data block
      	int start = pos;

      	// check if data block size matches the minimum 
         if (minsize > 0)
         {
     	    // adjust difference between minimum and currently written bytes      
      		int huelle = minsize - ((int)(JTrelFile.getFilePointer()) - start);
 	    	if (huelle > 0)
 	    	{
    			// rest must be filled with 0's, so write memory area to file
 	    		byte[] hinterher = new byte[huelle];
    			JTrelFile.write(hinterher);
 	    	}
         }

         // save end of data block
      	int end = (int)(JTrelFile.getFilePointer());

      	// write size of data block into file
      	JTrelFile.seek(start+4);
      	int blocksize = end - start - 8;
      	if (blocksize < 0) blocksize = 0;
      	JTrelFile.writeInt(blocksize);

      	//calculate new checksum      		
      	int crc=0, i;

      	int dsize = blocksize-4; // exclude header and checksum
      	if (dsize < 0) dsize = 0;
      	JTrelFile.seek(start+12);
      	byte[] b = new byte[dsize];    
      	JTrelFile.read(b);
      	for(i=0;i<dsize;i++)
         	crc += b[i];
      	crc ^= XOR;

      	// write the new checksum to file
      	JTrelFile.seek(start+8);
      	JTrelFile.writeInt(crc);

      	// move back to end of data block
      	JTrelFile.seek(end);

      }
      catch (IOException ex) 
      { 
      	ex.printStackTrace(); 
		System.out.println("Caught IOException 'WriteLengthAndChecksum': "+ ex);
	  }
   }

   public boolean WriteRelease(String szRelease, String filename)
   {
      try
      {
         // request read and write rights
		 netscape.security.PrivilegeManager.enablePrivilege("UniversalFileAccess");
      }
      catch (Throwable e) { }     
      try
      {
        m_JTrelFilename = filename;
        JTrelFile = new RandomAccessFile(m_JTrelFilename, "rw");
              
        // move to first position and adjust pointer
        JTrelFile.seek(0);
        int pos = (int) JTrelFile.getFilePointer();
      
        // skip type, size and checksum of data block
        JTrelFile.readInt();
        JTrelFile.readInt();
        JTrelFile.readInt();

        // read version data from file
        int myid = JTrelFile.readInt();
        int myusers = JTrelFile.readInt();
        String myversion = JTrelFile.readUTF();
        JTrelFile.readUTF();
        String myserial = JTrelFile.readUTF();
        String mypatchlevel = JTrelFile.readUTF();
      
        // set position back to start
        JTrelFile.seek(0);
        // save as start of data block
        pos = (int) JTrelFile.getFilePointer();
         
         // write release information
         JTrelFile.writeInt(TYPE_RELINFO);      
         JTrelFile.writeInt(0);      
         JTrelFile.writeInt(0);
         JTrelFile.writeInt(myid);      
         JTrelFile.writeInt(myusers);      
         JTrelFile.writeUTF(myversion);
         JTrelFile.writeUTF(szRelease);         
         JTrelFile.writeUTF(myserial);
         JTrelFile.writeUTF(mypatchlevel);
         
         // write the rest of the data block to minimum of 96 byte
         WriteLengthAndChecksum(pos, TYPE_RELINFO_MIN);
         
         // close the file
      	 JTrelFile.close();

         return true;
      }
      catch (IOException ex) 
      { 
      	ex.printStackTrace(); 
     	System.out.println("Caught IOException 'WriteRelease': "+ ex);
	  }
	  return false;
   }   

    public int checkProductKey(String szSerialNumber, String szProductKey) 
    {  
      try
      {
        // request read and write rights
		netscape.security.PrivilegeManager.enablePrivilege("UniversalFileAccess");
	  }
      catch (Exception e) { }     

      int result = 0;
      double id=0, zahl=0;
      NumberFormat inf = NumberFormat.getInstance(Locale.US);
	  
	  int pklen = szProductKey.length();
	  
	  if ((pklen < 3) || (szSerialNumber.length() == 0))
	  	return 0;
	  	
	  // Wandle % in O um
	  byte[] keybuff = szProductKey.getBytes();
	  for(int i=0; i < pklen; i++)
	  {
  	  	if (keybuff[i] == '%')
  	  		keybuff[i] = 'O';
      } /* for */	  			
	  String tmpkey = new String(keybuff);

	  String cs = tmpkey.substring(0,2);

      String test = Base35Checksum(tmpkey.substring(2), szSerialNumber);
      
      if (test.compareTo(cs) == 0)
      {
      	id = Base35ToDez(tmpkey.substring(2),2);
      	String myid = inf.format(id);

      	try
      	{
	  	  zahl = inf.parse(szSerialNumber).doubleValue();
	  	}
	  	catch (ParseException ex) { zahl = 0; }    	
	  	
	  	if (zahl > 0)
	  	{
   	  	  long len = tmpkey.length() - 4;
		  zahl = Base35ToDez(tmpkey.substring(4), (int)len);
      	  String myzahl = inf.format(zahl);
	  	}

		result = (int)id;
      }
      return result;
   }      

   public String getCDKey(String filename)
   {
      String szCDKey = "";
      try
      {
        // request read and write rights
		netscape.security.PrivilegeManager.enablePrivilege("UniversalFileAccess");
      }
      catch (Throwable e) { }     
      
      try
      {
        m_JTrelFilename = filename;
        JTrelFile = new RandomAccessFile(m_JTrelFilename, "r");
      
 	 	// find data block for cdkey data
 	 	FindTypePosition(TYPE_CDKEY);  

      	// read product key from file
      	szCDKey = JTrelFile.readUTF();
      }
      catch (IOException ex) 
      { 
      	ex.printStackTrace(); 
		System.out.println("Caught IOException 'getCDKey': "+ ex);
	  }
      return szCDKey;
   }
   public int getProductID(String filename)
   {
      int id = 0;
      try
      {
 	     netscape.security.PrivilegeManager.enablePrivilege("UniversalFileAccess");
      }
      catch (Throwable e) { }     
      try
      {
        m_JTrelFilename = filename;
        JTrelFile = new RandomAccessFile(m_JTrelFilename, "r");
      
 	 	// find data block for release information
 	 	FindTypePosition(TYPE_RELINFO); 
 	 	  

      	id = JTrelFile.readInt();
      	
      	// close the file
      	JTrelFile.close();
      }
      catch (IOException ex) 
      { 
      	ex.printStackTrace(); 
		System.out.println("Caught IOException 'getProductID': "+ ex);
	  }
	  return id;
   }
   public String getRelease(String filename)
   {
      String szRelease = "";
      try
      {
 	     netscape.security.PrivilegeManager.enablePrivilege("UniversalFileAccess");
      }
      catch (Throwable e) { }     
      
      try
      {
        m_JTrelFilename = filename;
        JTrelFile = new RandomAccessFile(m_JTrelFilename, "r");
      
 	 	// find data block for release information
 	 	FindTypePosition(TYPE_RELINFO); 
 	 	  

      	int id = JTrelFile.readInt();
      	int users = JTrelFile.readInt();
      	String myversion = JTrelFile.readUTF();
      	szRelease = JTrelFile.readUTF();
      	
      	JTrelFile.close();
      }
      catch (IOException ex) 
      { 
      	ex.printStackTrace();
		System.out.println("Caught IOException 'getRelease': "+ ex);
	  }
	  return szRelease;
   }
   public String getRevision(String filename)
   {
      String szRevision = "";
      try
      {
 	     netscape.security.PrivilegeManager.enablePrivilege("UniversalFileAccess");
      }
      catch (Throwable e) { }     
      try
      {
      	m_JTrelFilename = filename;
      	JTrelFile = new RandomAccessFile(m_JTrelFilename, "r");
      
 	 	// find data block for release information
 	 	FindTypePosition(TYPE_RELINFO); 
 	 	  

      	int id = JTrelFile.readInt();
      	int users = JTrelFile.readInt();
      	String myversion = JTrelFile.readUTF();
      	String myrelease = JTrelFile.readUTF();
      	String myserial = JTrelFile.readUTF();
      	szRevision = JTrelFile.readUTF();

      	JTrelFile.close();
      }
      catch (IOException ex) 
      { 
      	ex.printStackTrace(); 
		System.out.println("Caught IOException 'getRevision': "+ ex);
	  }
	  return szRevision;
   }
   public String getSerialNumber(String filename)
   {
      String szSerialNumber = "";
      try
      {
        // request read and write rights
		netscape.security.PrivilegeManager.enablePrivilege("UniversalFileAccess");
	  }
      catch (Throwable e) { }     
      try
      {
	    m_JTrelFilename = filename;
      	JTrelFile = new RandomAccessFile(m_JTrelFilename, "r");
      
 	 	// find data block for release information
 	 	FindTypePosition(TYPE_RELINFO); 
 	 	  

      	int id = JTrelFile.readInt();
      	int users = JTrelFile.readInt();
      	String myversion = JTrelFile.readUTF();
      	String myrelease = JTrelFile.readUTF();
      	szSerialNumber = JTrelFile.readUTF();

      	JTrelFile.close();
      }
      catch (IOException ex) 
      { 
      	ex.printStackTrace(); 
		System.out.println("Caught IOException 'SerialNumber': "+ ex);
	  }
	  return szSerialNumber;
   }

   public int getUsers(String filename)
   {
      int users = 0;
      try
      {
        // request read and write rights
		netscape.security.PrivilegeManager.enablePrivilege("UniversalFileAccess");
	  }
      catch (Throwable e) { }     
      try
      {
        m_JTrelFilename = filename;
        JTrelFile = new RandomAccessFile(m_JTrelFilename, "r");
      
 	 	// find data block for release information
 	 	FindTypePosition(TYPE_RELINFO); 
 	 	  

      	int id = JTrelFile.readInt();
      	users = JTrelFile.readInt();

      	JTrelFile.close();
      }
      catch (IOException ex) 
      { 
      	ex.printStackTrace(); 
		System.out.println("Caught IOException 'getVersion': "+ ex);
	  }
	  return users;
   }
   public String getVersion(String filename)
   {
      String szVersion = "";
      try
      {
        // request read and write rights
		netscape.security.PrivilegeManager.enablePrivilege("UniversalFileAccess");
	  }
      catch (Throwable e) { }     
      try
      {
        m_JTrelFilename = filename;
        JTrelFile = new RandomAccessFile(m_JTrelFilename, "r");
      
 	 	// find data block for release information
 	 	FindTypePosition(TYPE_RELINFO); 
 	 	  

      	int id = JTrelFile.readInt();
      	int users = JTrelFile.readInt();
      	szVersion = JTrelFile.readUTF();

      	JTrelFile.close();
      }
      catch (IOException ex) 
      { 
      	ex.printStackTrace(); 
		System.out.println("Caught IOException 'getVersion': "+ ex);
	  }
	  return szVersion;
   }

   public boolean writeProductKey(String szSerialNumber, String szProductKey, String filename) 
   {
      try
      {
        // request read and write rights
		netscape.security.PrivilegeManager.enablePrivilege("UniversalFileAccess");
	  }
      catch (Exception e) { }     
      
      String szVersion = "";
      String szRelease = "";
      String szPatchlevel = "";
      long id=0, users=0;
      double zahl=0;
      NumberFormat inf = NumberFormat.getInstance(Locale.US);

      byte[] keybuff = szProductKey.getBytes();
	  int pklen = szProductKey.length();
	  
	  // Wandle % in O um
	  for(int i=0; i < pklen; i++)
	  {
  	  	if (keybuff[i] == '%')
  	  		keybuff[i] = 'O';
      } /* for */	  			
	  String tmpkey = new String(keybuff);

	  String cs = tmpkey.substring(0,2);

      String test = Base35Checksum(tmpkey.substring(2), szSerialNumber);
      
      if (test.compareTo(cs) != 0)
      {
      	System.out.println("Write JTrel: wrong checksum");
      	return false;
      }
      else
      {
      	id = Base35ToDez(tmpkey.substring(2),2);

      	try
      	{
	  	  zahl = inf.parse(szSerialNumber).doubleValue();
	  	}
	  	catch (ParseException ex) { zahl = 0; }    	
	  	
	  	if (zahl > 0)
	  	{
   	  	  long len = tmpkey.length() - 4;
		  users = Base35ToDez(tmpkey.substring(4), (int)len);
	  	}
      }
      
      try
      {
	    m_JTrelFilename = filename;
        JTrelFile = new RandomAccessFile(m_JTrelFilename, "rw");

        // check if file contains release data
      
        long size = JTrelFile.length();
        if (size <= 0)
        {
        	System.out.println("File doesn't contain release information: "+m_JTrelFilename);
        	return false;
        }
        else
        {
 	 	  // move to first position
 	 	  JTrelFile.seek(0);
          // save as start of data block
          int pos = (int) JTrelFile.getFilePointer();         
         
          // skip type, size and checksum of data block
          JTrelFile.readInt();
          JTrelFile.readInt();
          JTrelFile.readInt();

          // read version data from file
          JTrelFile.readInt();
          JTrelFile.readInt();
          szVersion = JTrelFile.readUTF();
          szRelease = JTrelFile.readUTF();
          String szOldSerialNumber = JTrelFile.readUTF();
          szPatchlevel = JTrelFile.readUTF();
         
          // move to first position again
          JTrelFile.seek(0);
          // save as start of data block
          pos = (int) JTrelFile.getFilePointer();         
         
          // write release information
          JTrelFile.writeInt(TYPE_RELINFO);      
          JTrelFile.writeInt(0);      
          JTrelFile.writeInt(0);
          JTrelFile.writeInt((int)id);      
          JTrelFile.writeInt((int)users);      
          JTrelFile.writeUTF(szVersion);
          JTrelFile.writeUTF(szRelease);         
          JTrelFile.writeUTF(szSerialNumber);
          JTrelFile.writeUTF(szPatchlevel);
         
          WriteLengthAndChecksum(pos, TYPE_RELINFO_MIN);
 
         
          // save actual position as start of second data block
          pos = (int)JTrelFile.getFilePointer();
          // write cdkey data
          JTrelFile.writeInt(TYPE_CDKEY);      
          JTrelFile.writeInt(0);      
          JTrelFile.writeInt(0);
          JTrelFile.writeUTF(szProductKey);
          
          // write the rest of the data block to minimum of 32 byte
          WriteLengthAndChecksum(pos, TYPE_CDKEY_MIN);
         
          // close the file
          JTrelFile.close();

       	  return true;
      	}
      }
      catch (IOException ex) 
      { 
      	ex.printStackTrace(); 
		System.out.println("Caught IOException 'Write JTrel': "+ ex);
		return false;
	  }
   }

   static class SymContainer extends ContainerAdapter
    {
	private final JTrel adaptee;
	
	SymContainer(JTrel adaptee)
	{
	    this.adaptee = adaptee;
	}
	public void componentAdded(ContainerEvent event)
	{
	    Object object = event.getSource();
	    if (object == adaptee)
		adaptee.JTrel_ComponentAdded(event);
	}
    }
}
