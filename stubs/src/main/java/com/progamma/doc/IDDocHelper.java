// Stand-in for the runtime's document helper (com.progamma is not served by any registry): the module
// only hands it on.
package com.progamma.doc;

public class IDDocHelper {}
