package ValraTo;

import com.progamma.IDVariant;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

// Metadata and class factory of the module's documents, by short class name
public class MyMDOInit
{
   /**
    * Gives a new document one null variant per property.
    */
   public static void Initialize(IDDocument doc)
   {
      // Overwrites every slot, so aVars must already be allocated to the full property count.
      for(int i=0;i<doc.aVars.length;i++)
         doc.aVars[i]=new IDVariant();
   }

   /**
    * Short class names, matched case-sensitively; an unknown name gives null rather than throwing.
    */
   public static DOMDObj GetMetaData(String ClassName)
   {
      switch(ClassName)
      {
         case "Assenza": return Assenza.GetDOMD_Assenza();
         case "TipoAssenza": return TipoAssenza.GetDOMD_TipoAssenza();
         case "AssenzaQappdata": return AssenzaQappdata.GetDOMD_AssenzaQappdata();
         case "ConfigurationAssenze": return ConfigurationAssenze.GetDOMD_ConfigurationAssenze();
         case "ConfigurationQappdata": return ConfigurationQappdata.GetDOMD_ConfigurationQappdata();
         case "DetailBuilder": return DetailBuilder.GetDOMD_DetailBuilder();
         case "CommandHandler": return CommandHandler.GetDOMD_CommandHandler();
         default: return null;
      }
   }

   /**
    * The new document is not bound to an entry point yet; unknown names give null.
    */
   public static IDDocument CreateDocument(String ClassName)
   {
      switch(ClassName)
      {
         case "Assenza": return new Assenza();
         case "TipoAssenza": return new TipoAssenza();
         case "AssenzaQappdata": return new AssenzaQappdata();
         case "ConfigurationAssenze": return new ConfigurationAssenze();
         // Nulls leave the record unbound; MyWebEntryPoint.CreateDocument binds it right after.
         case "ConfigurationQappdata": return new ConfigurationQappdata(null,null);
         case "DetailBuilder": return new DetailBuilder();
         case "CommandHandler": return new CommandHandler();
         default: return null;
      }
   }
}
