// Stand-in for the runtime's entry point interface (com.progamma is not served by any registry).
package com.progamma;

import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;

public interface IWebEntryPoint
{
  IWebEntryPoint GetApplication();
  IDDocument CreateDocument(String ClassName);
  WebEntryPoint GetCompFromNameSpace(String NameSpace);
  WebEntryPoint.Trace getDTTObj();
}
