/**
 * Holds shared constants: a checksum mask, two block type codes that each have a minimum size in
 * bytes, a character count of 34, and a German notice telling users that they run a tryout version
 * not licensed for commercial use.
 */
public class JTrelConst
{
	public static final int XOR = 0x484F42; // checksum mask
	public static final int TYPE_RELINFO = 0;
	public static final int TYPE_RELINFO_MIN = 96;
	public static final int TYPE_CDKEY = 1;
	public static final int TYPE_CDKEY_MIN = 32;   

	public static final int ZRoom = 34;        // Anzahl der verfügbaren Zeichen 
	public static final String MSG_Tryout = "Sie arbeiten mit einer Try Out-Version.\n"+
									 "Unterziehen Sie das Programm einer kritischen Prüfung und überzeugen Sie sich von seinen hervorragenden Eigenschaften.\n\n"+
									 "Diese Version ist nicht für die gewerbliche Nutzung zugelassen.\n\n"+
									 "Zuwiderhandlungen werden sowohl straf- als auch zivilrechtlich verfolgt und können schwere Strafen und Schadenersatz-\n"+
									 "forderungen nach sich ziehen.\n\n"+
									 "Eine lizenzierte Version dieses Produkts können Sie von Acme Systems oder einem autorisierten Acme-Vertriebshändler beziehen.";
}
