/*
 * Represents a format object. Reading it requires its BINARY and MIMETYPE attributes to hold
 * values. On both insert and update, its EXTENSION value is checked against the illegal path
 * characters from FolderPathResolver and also against the comma. For an exported definition it
 * looks up an existing format with the same name, returning null when there is none.
 */
package oracle.ifs.server;

import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

public class S_Format extends S_TieSystemObject
{

    protected S_Format(S_LibrarySession session, S_LibraryObjectData data)
                throws IfsException
    {
        super(session, data);
    }

    protected S_Format(S_LibrarySession session, Long classId) throws IfsException
    {
        super(session, classId);
    }

    protected boolean isBinaryFormat() throws IfsException {
        AttributeValue avib = getAttributeByUpperCaseName("BINARY");
        // A null BINARY value is an error here; it is not treated as false.
        if (avib.isNullValue()) {
            throw new IfsException(10405, new Object[]{"BINARY"}, this);
        }
        return avib.getBoolean(m_Session);
    }

    public String getMimeType() throws IfsException {
        AttributeValue av = getAttributeByUpperCaseName("MIMETYPE");
        // Unlike isBinaryFormat, this also checks for a missing attribute object before reading
        // it.
        if (av == null || av.isNullValue()) {
            throw new IfsException(10405, new Object[]{"MIMETYPE"}, this);
        }

        return av.getString(m_Session);
    }

    protected void extendedPreInsert(OperationState opState,
                                     S_LibraryObjectDefinition def) throws IfsException
    {
        super.extendedPreInsert(opState, def);
        AttributeValue extAV = def.getAttribute("EXTENSION");
        // An absent EXTENSION attribute gives null, which verifyLegalExtension accepts, so an
        // update that leaves the extension out passes.
        String extName = (extAV == null)? null: extAV.getString(m_Session);

        verifyLegalExtension(extName);
    }

    protected void extendedPreUpdate(OperationState opState,
                                     S_LibraryObjectDefinition def)
                                     throws IfsException {
        super.extendedPreUpdate(opState, def);
        AttributeValue extAV = def.getAttribute("EXTENSION");
        String extName = (extAV == null)? null: extAV.getString(m_Session);

        verifyLegalExtension(extName);
    }

    private void verifyLegalExtension(String ext) throws IfsException {
        // For example, "doc,txt" is rejected with 33607 because of the comma.
        if (ext != null && extensionHasIllegalCharacters(ext)) {
            throw new IfsException(33607, new Object[] { ext }, this);
        }
    }

    /*
     * Does this extension contain characters that are illegal in a path,
     * or a comma?
     */
    protected static boolean extensionHasIllegalCharacters(String ext) {
        boolean isbad = false;

        if (ext != null) {
            // The loop stops at the first illegal character found; the comma test below still runs
            // but can only keep isbad true.
            char[] illegalChars = FolderPathResolver.getIllegalPathCharacters();
            int length = illegalChars.length;
            for (int i = 0; i < length; ++i) {
                if (ext.indexOf(illegalChars[i]) >= 0) {
                    isbad = true;
                    break;
                }
            }

            /* Any comma is considered illegal as well */
            isbad = isbad || (ext.indexOf(',') >= 0);
        }

        return isbad;
    }

    protected S_LibraryObject getEquivalentLibraryObject(S_ExportedLibraryObjectDefinition edef)
            throws IfsException
    {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Format.getEquivalentLibraryObject");

        S_Format format = null;

        // A definition without NAME gives null, meaning there is no equivalent format.
        AttributeValue av = edef.getAttribute("NAME");
        String formatName = (av == null)? null: av.getString(m_Session);
        if (formatName != null)
        {
            Collection coll = m_Session.getFormatCollection();
            try
            {
                // Any lookup failure is treated as "no such format" and gives null, so callers
                // must handle a null result.
                format = (S_Format) coll.getItems(formatName);
            }
            catch (IfsException e)
            {
                // Format doesn't exist
                ;
            }
        }

        return format;

    }
}
