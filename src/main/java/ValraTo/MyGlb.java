package ValraTo;

// Global constants of the module
public class MyGlb
{
   // Main menu commands
   public static final int CMD_CREAASSENZA = 1;    // Crea assenza
   /**
    * These ids key the menu visibility map that the post-login code fills.
    */
   public static final int CMD_TUTTELEASSEN = 2;   // Tutte le assenze
   public static final int CMD_CONFIGURATIO = 3;   // Configurazione
}
