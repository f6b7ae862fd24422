package br.com.zenmeren.nfe;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML tRetEvento type.
 *
 */
public interface TRetEvento extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialised. Every factory, parse and
     * validating-stream method below depends on it. The lookup goes through this interface's own
     * class loader, so the compiled type-system resources must be reachable from that loader. If
     * they are not, class initialisation fails and the interface cannot be used at all. The handle
     * string has to match the entry in that type system exactly; change neither string by hand.
     */
    SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(TRetEvento.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("tretevento8f55type");

    /**
     * Gets the "infEvento" element
     */
    InfEvento getInfEvento();

    /**
     * Sets the "infEvento" element
     */
    void setInfEvento(InfEvento infEvento);

    /**
     * Appends and returns a new empty "infEvento" element
     */
    InfEvento addNewInfEvento();

    /**
     * An XML infEvento element.
     *
     */
    interface InfEvento extends XmlObject
    {
        /**
         * The elements of infEvento come in three kinds. idLote, tpAmb, verAplic, cOrgao, cStat,
         * xMotivo and dhRegEvento have no isSet or unset method, so the schema requires them.
         * chNFe, tpEvento, xEvento, nSeqEvento, cOrgaoAutor, CNPJDest, CPFDest, emailDest, nProt
         * and the Id attribute are optional; test them with isSet before reading. chNFePend may
         * repeat, and an absent list has size 0. The handle string must match the compiled type
         * system, as for TRetEvento.type.
         */
        SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(InfEvento.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("infevento4f17elemtype");

        /**
         * Gets the "idLote" element
         */
        java.lang.String getIdLote();

        /**
         * Gets (as xml) the "idLote" element
         */
        br.com.zenmeren.nfe.TRetEvento.InfEvento.IdLote xgetIdLote();

        /**
         * Sets the "idLote" element
         */
        void setIdLote(java.lang.String idLote);

        /**
         * Sets (as xml) the "idLote" element
         */
        void xsetIdLote(br.com.zenmeren.nfe.TRetEvento.InfEvento.IdLote idLote);

        /**
         * Gets the "tpAmb" element
         */
        br.com.zenmeren.nfe.TAmb.Enum getTpAmb();

        /**
         * Gets (as xml) the "tpAmb" element
         */
        br.com.zenmeren.nfe.TAmb xgetTpAmb();

        /**
         * Sets the "tpAmb" element
         */
        void setTpAmb(br.com.zenmeren.nfe.TAmb.Enum tpAmb);

        /**
         * Sets (as xml) the "tpAmb" element
         */
        void xsetTpAmb(br.com.zenmeren.nfe.TAmb tpAmb);

        /**
         * Gets the "verAplic" element
         */
        java.lang.String getVerAplic();

        /**
         * Gets (as xml) the "verAplic" element
         */
        br.com.zenmeren.nfe.TVerAplic xgetVerAplic();

        /**
         * Sets the "verAplic" element
         */
        void setVerAplic(java.lang.String verAplic);

        /**
         * Sets (as xml) the "verAplic" element
         */
        void xsetVerAplic(br.com.zenmeren.nfe.TVerAplic verAplic);

        /**
         * Gets the "cOrgao" element
         */
        br.com.zenmeren.nfe.TCOrgaoIBGE.Enum getCOrgao();

        /**
         * Gets (as xml) the "cOrgao" element
         */
        br.com.zenmeren.nfe.TCOrgaoIBGE xgetCOrgao();

        /**
         * Sets the "cOrgao" element
         */
        void setCOrgao(br.com.zenmeren.nfe.TCOrgaoIBGE.Enum cOrgao);

        /**
         * Sets (as xml) the "cOrgao" element
         */
        void xsetCOrgao(br.com.zenmeren.nfe.TCOrgaoIBGE cOrgao);

        /**
         * Gets the "cStat" element
         */
        java.lang.String getCStat();

        /**
         * Gets (as xml) the "cStat" element
         */
        br.com.zenmeren.nfe.TStat xgetCStat();

        /**
         * Sets the "cStat" element
         */
        void setCStat(java.lang.String cStat);

        /**
         * Sets (as xml) the "cStat" element
         */
        void xsetCStat(br.com.zenmeren.nfe.TStat cStat);

        /**
         * Gets the "xMotivo" element
         */
        java.lang.String getXMotivo();

        /**
         * Gets (as xml) the "xMotivo" element
         */
        br.com.zenmeren.nfe.TMotivo xgetXMotivo();

        /**
         * Sets the "xMotivo" element
         */
        void setXMotivo(java.lang.String xMotivo);

        /**
         * Sets (as xml) the "xMotivo" element
         */
        void xsetXMotivo(br.com.zenmeren.nfe.TMotivo xMotivo);

        /**
         * Gets the "chNFe" element
         */
        java.lang.String getChNFe();

        /**
         * Gets (as xml) the "chNFe" element
         */
        br.com.zenmeren.nfe.TChNFe xgetChNFe();

        /**
         * True if has "chNFe" element
         */
        boolean isSetChNFe();

        /**
         * Sets the "chNFe" element
         */
        void setChNFe(java.lang.String chNFe);

        /**
         * Sets (as xml) the "chNFe" element
         */
        void xsetChNFe(br.com.zenmeren.nfe.TChNFe chNFe);

        /**
         * Unsets the "chNFe" element
         */
        void unsetChNFe();

        /**
         * Gets the "tpEvento" element
         */
        br.com.zenmeren.nfe.TTpEvento.Enum getTpEvento();

        /**
         * Gets (as xml) the "tpEvento" element
         */
        br.com.zenmeren.nfe.TRetEvento.InfEvento.TpEvento xgetTpEvento();

        /**
         * True if has "tpEvento" element
         */
        boolean isSetTpEvento();

        /**
         * Sets the "tpEvento" element
         */
        void setTpEvento(br.com.zenmeren.nfe.TTpEvento.Enum tpEvento);

        /**
         * Sets (as xml) the "tpEvento" element
         */
        void xsetTpEvento(br.com.zenmeren.nfe.TRetEvento.InfEvento.TpEvento tpEvento);

        /**
         * Unsets the "tpEvento" element
         */
        void unsetTpEvento();

        /**
         * Gets the "xEvento" element
         */
        java.lang.String getXEvento();

        /**
         * Gets (as xml) the "xEvento" element
         */
        br.com.zenmeren.nfe.TRetEvento.InfEvento.XEvento xgetXEvento();

        /**
         * True if has "xEvento" element
         */
        boolean isSetXEvento();

        /**
         * Sets the "xEvento" element
         */
        void setXEvento(java.lang.String xEvento);

        /**
         * Sets (as xml) the "xEvento" element
         */
        void xsetXEvento(br.com.zenmeren.nfe.TRetEvento.InfEvento.XEvento xEvento);

        /**
         * Unsets the "xEvento" element
         */
        void unsetXEvento();

        /**
         * Gets the "nSeqEvento" element
         */
        java.lang.String getNSeqEvento();

        /**
         * Gets (as xml) the "nSeqEvento" element
         */
        br.com.zenmeren.nfe.TRetEvento.InfEvento.NSeqEvento xgetNSeqEvento();

        /**
         * True if has "nSeqEvento" element
         */
        boolean isSetNSeqEvento();

        /**
         * Sets the "nSeqEvento" element
         */
        void setNSeqEvento(java.lang.String nSeqEvento);

        /**
         * Sets (as xml) the "nSeqEvento" element
         */
        void xsetNSeqEvento(br.com.zenmeren.nfe.TRetEvento.InfEvento.NSeqEvento nSeqEvento);

        /**
         * Unsets the "nSeqEvento" element
         */
        void unsetNSeqEvento();

        /**
         * Gets the "cOrgaoAutor" element
         */
        br.com.zenmeren.nfe.TCOrgaoIBGE.Enum getCOrgaoAutor();

        /**
         * Gets (as xml) the "cOrgaoAutor" element
         */
        br.com.zenmeren.nfe.TCOrgaoIBGE xgetCOrgaoAutor();

        /**
         * True if has "cOrgaoAutor" element
         */
        boolean isSetCOrgaoAutor();

        /**
         * Sets the "cOrgaoAutor" element
         */
        void setCOrgaoAutor(br.com.zenmeren.nfe.TCOrgaoIBGE.Enum cOrgaoAutor);

        /**
         * Sets (as xml) the "cOrgaoAutor" element
         */
        void xsetCOrgaoAutor(br.com.zenmeren.nfe.TCOrgaoIBGE cOrgaoAutor);

        /**
         * Unsets the "cOrgaoAutor" element
         */
        void unsetCOrgaoAutor();

        /**
         * Gets the "CNPJDest" element
         */
        java.lang.String getCNPJDest();

        /**
         * Gets (as xml) the "CNPJDest" element
         */
        br.com.zenmeren.nfe.TCnpjOpc xgetCNPJDest();

        /**
         * True if has "CNPJDest" element
         */
        boolean isSetCNPJDest();

        /**
         * Sets the "CNPJDest" element
         */
        void setCNPJDest(java.lang.String cnpjDest);

        /**
         * Sets (as xml) the "CNPJDest" element
         */
        void xsetCNPJDest(br.com.zenmeren.nfe.TCnpjOpc cnpjDest);

        /**
         * Unsets the "CNPJDest" element
         */
        void unsetCNPJDest();

        /**
         * Gets the "CPFDest" element
         */
        java.lang.String getCPFDest();

        /**
         * Gets (as xml) the "CPFDest" element
         */
        br.com.zenmeren.nfe.TCpf xgetCPFDest();

        /**
         * True if has "CPFDest" element
         */
        boolean isSetCPFDest();

        /**
         * Sets the "CPFDest" element
         */
        void setCPFDest(java.lang.String cpfDest);

        /**
         * Sets (as xml) the "CPFDest" element
         */
        void xsetCPFDest(br.com.zenmeren.nfe.TCpf cpfDest);

        /**
         * Unsets the "CPFDest" element
         */
        void unsetCPFDest();

        /**
         * Gets the "emailDest" element
         */
        java.lang.String getEmailDest();

        /**
         * Gets (as xml) the "emailDest" element
         */
        br.com.zenmeren.nfe.TRetEvento.InfEvento.EmailDest xgetEmailDest();

        /**
         * True if has "emailDest" element
         */
        boolean isSetEmailDest();

        /**
         * Sets the "emailDest" element
         */
        void setEmailDest(java.lang.String emailDest);

        /**
         * Sets (as xml) the "emailDest" element
         */
        void xsetEmailDest(br.com.zenmeren.nfe.TRetEvento.InfEvento.EmailDest emailDest);

        /**
         * Unsets the "emailDest" element
         */
        void unsetEmailDest();

        /**
         * Gets the "dhRegEvento" element
         */
        java.lang.String getDhRegEvento();

        /**
         * Gets (as xml) the "dhRegEvento" element
         */
        br.com.zenmeren.nfe.TRetEvento.InfEvento.DhRegEvento xgetDhRegEvento();

        /**
         * Sets the "dhRegEvento" element
         */
        void setDhRegEvento(java.lang.String dhRegEvento);

        /**
         * Sets (as xml) the "dhRegEvento" element
         */
        void xsetDhRegEvento(br.com.zenmeren.nfe.TRetEvento.InfEvento.DhRegEvento dhRegEvento);

        /**
         * Gets the "nProt" element
         */
        java.lang.String getNProt();

        /**
         * Gets (as xml) the "nProt" element
         */
        br.com.zenmeren.nfe.TProt xgetNProt();

        /**
         * True if has "nProt" element
         */
        boolean isSetNProt();

        /**
         * Sets the "nProt" element
         */
        void setNProt(java.lang.String nProt);

        /**
         * Sets (as xml) the "nProt" element
         */
        void xsetNProt(br.com.zenmeren.nfe.TProt nProt);

        /**
         * Unsets the "nProt" element
         */
        void unsetNProt();

        /**
         * Gets array of all "chNFePend" elements
         */
        java.lang.String[] getChNFePendArray();

        /**
         * Gets ith "chNFePend" element
         */
        java.lang.String getChNFePendArray(int i);

        /**
         * Gets (as xml) array of all "chNFePend" elements
         */
        br.com.zenmeren.nfe.TChNFe[] xgetChNFePendArray();

        /**
         * Gets (as xml) ith "chNFePend" element
         */
        br.com.zenmeren.nfe.TChNFe xgetChNFePendArray(int i);

        /**
         * Returns number of "chNFePend" element
         */
        int sizeOfChNFePendArray();

        /**
         * Sets array of all "chNFePend" element
         */
        void setChNFePendArray(java.lang.String[] chNFePendArray);

        /**
         * Sets ith "chNFePend" element
         */
        void setChNFePendArray(int i, java.lang.String chNFePend);

        /**
         * Sets (as xml) array of all "chNFePend" element
         */
        void xsetChNFePendArray(br.com.zenmeren.nfe.TChNFe[] chNFePendArray);

        /**
         * Sets (as xml) ith "chNFePend" element
         */
        void xsetChNFePendArray(int i, br.com.zenmeren.nfe.TChNFe chNFePend);

        /**
         * Inserts the value as the ith "chNFePend" element
         */
        void insertChNFePend(int i, java.lang.String chNFePend);

        /**
         * Appends the value as the last "chNFePend" element
         */
        void addChNFePend(java.lang.String chNFePend);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "chNFePend" element
         */
        br.com.zenmeren.nfe.TChNFe insertNewChNFePend(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "chNFePend" element
         */
        br.com.zenmeren.nfe.TChNFe addNewChNFePend();

        /**
         * Removes the ith "chNFePend" element
         */
        void removeChNFePend(int i);

        /**
         * Gets the "Id" attribute
         */
        java.lang.String getId();

        /**
         * Gets (as xml) the "Id" attribute
         */
        br.com.zenmeren.nfe.TRetEvento.InfEvento.Id xgetId();

        /**
         * True if has "Id" attribute
         */
        boolean isSetId();

        /**
         * Sets the "Id" attribute
         */
        void setId(java.lang.String id);

        /**
         * Sets (as xml) the "Id" attribute
         */
        void xsetId(br.com.zenmeren.nfe.TRetEvento.InfEvento.Id id);

        /**
         * Unsets the "Id" attribute
         */
        void unsetId();

        /**
         * An XML idLote element.
         *
         * This is an atomic type that is a restriction of org.apache.xmlbeans.XmlString.
         */
        public interface IdLote extends org.apache.xmlbeans.XmlString
        {
            /**
             * Required element of infEvento, typed as a restriction of XmlString. The schema's
             * constraints on the text are enforced only when the containing object is validated.
             */
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(IdLote.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("idloteaba2elemtype");

            /**
             * Gets a new instance of br.com.zenmeren.nfe.TRetEvento$InfEvento$IdLote
             */
            public static final class Factory
            {
                /**
                 * Builds a value of this restricted type from a plain Java value, detached from
                 * any document. The result can then be passed to the matching xset method. The
                 * restriction's constraints belong to the schema type and are checked by
                 * validate(), not by this call.
                 */
                public static IdLote newValue(Object obj)
                {
                  return (IdLote) type.newValue(obj); }

                public static IdLote newInstance()
                {
                  // The context type loader follows the current thread's context class loader. The
                  // `type` used here, however, was resolved through the interface's own loader.
                  // Null options mean library defaults.
                  return (IdLote) XmlBeans.getContextTypeLoader().newInstance(type, null); }

                public static IdLote newInstance(XmlOptions options)
                {
                  return (IdLote) XmlBeans.getContextTypeLoader().newInstance(type, options); }

                /**
                 * The private constructor leaves only the static methods usable.
                 */
                private Factory() { }
            }
        }

        /**
         * An XML tpEvento element.
         *
         * This is an atomic type that is a restriction of br.com.zenmeren.nfe.TTpEvento.
         */
        public interface TpEvento extends br.com.zenmeren.nfe.TTpEvento
        {
            /**
             * Restricts TTpEvento. Only the enumerated constants declared below are accepted as
             * valid values under validation.
             */
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(TpEvento.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("tpevento0364elemtype");

            /**
             * Each constant is the same object as the TTpEvento constant it is assigned from.
             * Values read through TpEvento and through TTpEvento can therefore be compared with ==
             * as well as with equals.
             */
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_110110 = br.com.zenmeren.nfe.TTpEvento.X_110110;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_110111 = br.com.zenmeren.nfe.TTpEvento.X_110111;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_110112 = br.com.zenmeren.nfe.TTpEvento.X_110112;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_110140 = br.com.zenmeren.nfe.TTpEvento.X_110140;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_111500 = br.com.zenmeren.nfe.TTpEvento.X_111500;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_111501 = br.com.zenmeren.nfe.TTpEvento.X_111501;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_111502 = br.com.zenmeren.nfe.TTpEvento.X_111502;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_111503 = br.com.zenmeren.nfe.TTpEvento.X_111503;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_210200 = br.com.zenmeren.nfe.TTpEvento.X_210200;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_210210 = br.com.zenmeren.nfe.TTpEvento.X_210210;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_210220 = br.com.zenmeren.nfe.TTpEvento.X_210220;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_210240 = br.com.zenmeren.nfe.TTpEvento.X_210240;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_240130 = br.com.zenmeren.nfe.TTpEvento.X_240130;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_240131 = br.com.zenmeren.nfe.TTpEvento.X_240131;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_240140 = br.com.zenmeren.nfe.TTpEvento.X_240140;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_240150 = br.com.zenmeren.nfe.TTpEvento.X_240150;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_310620 = br.com.zenmeren.nfe.TTpEvento.X_310620;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_411500 = br.com.zenmeren.nfe.TTpEvento.X_411500;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_411501 = br.com.zenmeren.nfe.TTpEvento.X_411501;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_411502 = br.com.zenmeren.nfe.TTpEvento.X_411502;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_411503 = br.com.zenmeren.nfe.TTpEvento.X_411503;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_510620 = br.com.zenmeren.nfe.TTpEvento.X_510620;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_610500 = br.com.zenmeren.nfe.TTpEvento.X_610500;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_610501 = br.com.zenmeren.nfe.TTpEvento.X_610501;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_610550 = br.com.zenmeren.nfe.TTpEvento.X_610550;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_610600 = br.com.zenmeren.nfe.TTpEvento.X_610600;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_610601 = br.com.zenmeren.nfe.TTpEvento.X_610601;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_610610 = br.com.zenmeren.nfe.TTpEvento.X_610610;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_610611 = br.com.zenmeren.nfe.TTpEvento.X_610611;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_790700 = br.com.zenmeren.nfe.TTpEvento.X_790700;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_990900 = br.com.zenmeren.nfe.TTpEvento.X_990900;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_990910 = br.com.zenmeren.nfe.TTpEvento.X_990910;
            /**
             * X_110130 and X_110131 come after X_990910 here, and their int codes (33 and 34)
             * follow that position. Adding a constant in numeric-name order would shift every
             * later INT_ value.
             */
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_110130 = br.com.zenmeren.nfe.TTpEvento.X_110130;
            public static final br.com.zenmeren.nfe.TTpEvento.Enum X_110131 = br.com.zenmeren.nfe.TTpEvento.X_110131;

            /**
             * These int codes are what switch statements on an enum's int value compare against.
             * Each INT_ constant pairs with the X_ constant of the same suffix. Because the Enum
             * objects above are taken from TTpEvento, these numbers have to agree with TTpEvento's
             * own int values. Never renumber or reorder them in isolation. The numbering follows
             * declaration order, not the numeric order of the names, so INT_X_110130 is 33 even
             * though X_110130 would sort between X_110112 and X_110140.
             */
            public static final int INT_X_110110 = 1;
            public static final int INT_X_110111 = 2;
            public static final int INT_X_110112 = 3;
            public static final int INT_X_110140 = 4;
            public static final int INT_X_111500 = 5;
            public static final int INT_X_111501 = 6;
            public static final int INT_X_111502 = 7;
            public static final int INT_X_111503 = 8;
            public static final int INT_X_210200 = 9;
            public static final int INT_X_210210 = 10;
            public static final int INT_X_210220 = 11;
            public static final int INT_X_210240 = 12;
            public static final int INT_X_240130 = 13;
            public static final int INT_X_240131 = 14;
            public static final int INT_X_240140 = 15;
            public static final int INT_X_240150 = 16;
            public static final int INT_X_310620 = 17;
            public static final int INT_X_411500 = 18;
            public static final int INT_X_411501 = 19;
            public static final int INT_X_411502 = 20;
            public static final int INT_X_411503 = 21;
            public static final int INT_X_510620 = 22;
            public static final int INT_X_610500 = 23;
            public static final int INT_X_610501 = 24;
            public static final int INT_X_610550 = 25;
            public static final int INT_X_610600 = 26;
            public static final int INT_X_610601 = 27;
            public static final int INT_X_610610 = 28;
            public static final int INT_X_610611 = 29;
            public static final int INT_X_790700 = 30;
            public static final int INT_X_990900 = 31;
            public static final int INT_X_990910 = 32;
            public static final int INT_X_110130 = 33;
            public static final int INT_X_110131 = 34;

            /**
             * Gets a new instance of br.com.zenmeren.nfe.TRetEvento$InfEvento$TpEvento
             */
            public static final class Factory
            {
                public static TpEvento newValue(Object obj)
                {
                  return (TpEvento) type.newValue(obj); }

                public static TpEvento newInstance()
                {
                  return (TpEvento) XmlBeans.getContextTypeLoader().newInstance(type, null); }

                public static TpEvento newInstance(XmlOptions options)
                {
                  return (TpEvento) XmlBeans.getContextTypeLoader().newInstance(type, options); }

                private Factory() { }
            }
        }

        /**
         * An XML xEvento element.
         *
         * This is an atomic type that is a restriction of br.com.zenmeren.nfe.TString.
         */
        public interface XEvento extends br.com.zenmeren.nfe.TString
        {
            /**
             * Optional text element restricting TString. Its length or pattern constraints apply
             * on validate(), not on setXEvento.
             */
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(XEvento.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xevento6030elemtype");

            /**
             * Gets a new instance of br.com.zenmeren.nfe.TRetEvento$InfEvento$XEvento
             */
            public static final class Factory
            {
                public static XEvento newValue(Object obj)
                {
                  return (XEvento) type.newValue(obj); }

                public static XEvento newInstance()
                {
                  return (XEvento) XmlBeans.getContextTypeLoader().newInstance(type, null); }

                public static XEvento newInstance(XmlOptions options)
                {
                  return (XEvento) XmlBeans.getContextTypeLoader().newInstance(type, options); }

                private Factory() { }
            }
        }

        /**
         * An XML nSeqEvento element.
         *
         * This is an atomic type that is a restriction of org.apache.xmlbeans.XmlString.
         */
        public interface NSeqEvento extends org.apache.xmlbeans.XmlString
        {
            /**
             * Optional element carried as a string, not a number. Leading zeros or other
             * formatting in the text are kept as given.
             */
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(NSeqEvento.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("nseqeventoed39elemtype");

            /**
             * Gets a new instance of br.com.zenmeren.nfe.TRetEvento$InfEvento$NSeqEvento
             */
            public static final class Factory
            {
                public static NSeqEvento newValue(Object obj)
                {
                  return (NSeqEvento) type.newValue(obj); }

                public static NSeqEvento newInstance()
                {
                  return (NSeqEvento) XmlBeans.getContextTypeLoader().newInstance(type, null); }

                public static NSeqEvento newInstance(XmlOptions options)
                {
                  return (NSeqEvento) XmlBeans.getContextTypeLoader().newInstance(type, options); }

                private Factory() { }
            }
        }

        /**
         * An XML emailDest element.
         *
         * This is an atomic type that is a restriction of br.com.zenmeren.nfe.TString.
         */
        public interface EmailDest extends br.com.zenmeren.nfe.TString
        {
            /**
             * Optional element restricting TString. The setter accepts any string; only validation
             * applies the schema's constraints.
             */
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(EmailDest.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("emaildest1be1elemtype");

            /**
             * Gets a new instance of br.com.zenmeren.nfe.TRetEvento$InfEvento$EmailDest
             */
            public static final class Factory
            {
                public static EmailDest newValue(Object obj)
                {
                  return (EmailDest) type.newValue(obj); }

                public static EmailDest newInstance()
                {
                  return (EmailDest) XmlBeans.getContextTypeLoader().newInstance(type, null); }

                public static EmailDest newInstance(XmlOptions options)
                {
                  return (EmailDest) XmlBeans.getContextTypeLoader().newInstance(type, options); }

                private Factory() { }
            }
        }

        /**
         * An XML dhRegEvento element.
         *
         * This is an atomic type that is a restriction of org.apache.xmlbeans.XmlString.
         */
        public interface DhRegEvento extends org.apache.xmlbeans.XmlString
        {
            /**
             * Required element of infEvento, held as a string rather than a date type. No date
             * parsing or time-zone handling happens on get or set; the text is stored as given.
             */
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(DhRegEvento.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("dhregeventobf28elemtype");

            /**
             * Gets a new instance of br.com.zenmeren.nfe.TRetEvento$InfEvento$DhRegEvento
             */
            public static final class Factory
            {
                public static DhRegEvento newValue(Object obj)
                {
                  return (DhRegEvento) type.newValue(obj); }

                public static DhRegEvento newInstance()
                {
                  return (DhRegEvento) XmlBeans.getContextTypeLoader().newInstance(type, null); }

                public static DhRegEvento newInstance(XmlOptions options)
                {
                  return (DhRegEvento) XmlBeans.getContextTypeLoader().newInstance(type, options); }

                private Factory() { }
            }
        }

        /**
         * An XML Id attribute.
         *
         * This is an atomic type that is a restriction of org.apache.xmlbeans.XmlID.
         */
        public interface Id extends org.apache.xmlbeans.XmlID
        {
            /**
             * Id restricts XmlID. By XML Schema ID rules, each value must be unique among the ID
             * values of one document and must be a valid NCName. A schema check through validate()
             * reports duplicates and bad names; plain setId does not.
             */
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Id.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("idfc72attrtype");

            /**
             * Gets a new instance of br.com.zenmeren.nfe.TRetEvento$InfEvento$Id
             */
            public static final class Factory
            {
                public static Id newValue(Object obj)
                {
                  return (Id) type.newValue(obj); }

                public static Id newInstance()
                {
                  return (Id) XmlBeans.getContextTypeLoader().newInstance(type, null); }

                public static Id newInstance(XmlOptions options)
                {
                  return (Id) XmlBeans.getContextTypeLoader().newInstance(type, options); }

                private Factory() { }
            }
        }

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * InfEvento has only newInstance factories and no parse methods. Build it standalone
             * and pass it to setInfEvento, or create it in place on a parent with addNewInfEvento.
             */
            public static br.com.zenmeren.nfe.TRetEvento.InfEvento newInstance() {
              return (br.com.zenmeren.nfe.TRetEvento.InfEvento) XmlBeans.getContextTypeLoader().newInstance(br.com.zenmeren.nfe.TRetEvento.InfEvento.type, null); }

            public static br.com.zenmeren.nfe.TRetEvento.InfEvento newInstance(XmlOptions options) {
              return (br.com.zenmeren.nfe.TRetEvento.InfEvento) XmlBeans.getContextTypeLoader().newInstance(br.com.zenmeren.nfe.TRetEvento.InfEvento.type, options); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates a new, empty tRetEvento that belongs to no document. Its required children, such
         * as infEvento, must still be added before the object passes validation.
         */
        public static br.com.zenmeren.nfe.TRetEvento newInstance() {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().newInstance(br.com.zenmeren.nfe.TRetEvento.type, null); }

        public static br.com.zenmeren.nfe.TRetEvento newInstance(XmlOptions options) {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().newInstance(br.com.zenmeren.nfe.TRetEvento.type, options); }

        /** @param xmlAsString the string value to parse */
        public static br.com.zenmeren.nfe.TRetEvento parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parsing checks that the text is well-formed XML. It does not run full schema
          // validation unless options ask for it, so call validate() on the result before trusting
          // field values. A null options argument means library defaults.
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(xmlAsString, br.com.zenmeren.nfe.TRetEvento.type, null); }

        public static br.com.zenmeren.nfe.TRetEvento parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(xmlAsString, br.com.zenmeren.nfe.TRetEvento.type, options); }

        /** @param file the file from which to load an xml document */
        public static br.com.zenmeren.nfe.TRetEvento parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Read failures surface as IOException. Malformed or mismatched content surfaces as
          // XmlException, so callers can tell the two apart.
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(file, br.com.zenmeren.nfe.TRetEvento.type, null); }

        public static br.com.zenmeren.nfe.TRetEvento parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(file, br.com.zenmeren.nfe.TRetEvento.type, options); }

        /**
         * The URL is opened and read during the call. Network or access failures arrive as
         * IOException before any XML is examined.
         */
        public static br.com.zenmeren.nfe.TRetEvento parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(u, br.com.zenmeren.nfe.TRetEvento.type, null); }

        public static br.com.zenmeren.nfe.TRetEvento parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(u, br.com.zenmeren.nfe.TRetEvento.type, options); }

        /**
         * With a byte stream, the parser determines the character encoding from the bytes and the
         * XML declaration. Use this overload for raw input from files or network responses.
         */
        public static br.com.zenmeren.nfe.TRetEvento parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(is, br.com.zenmeren.nfe.TRetEvento.type, null); }

        public static br.com.zenmeren.nfe.TRetEvento parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(is, br.com.zenmeren.nfe.TRetEvento.type, options); }

        /**
         * A Reader supplies characters that are already decoded, so any encoding named in the XML
         * declaration is not used to decode them. Decoding with the wrong charset here corrupts
         * non-ASCII text such as accented reason strings.
         */
        public static br.com.zenmeren.nfe.TRetEvento parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(r, br.com.zenmeren.nfe.TRetEvento.type, null); }

        public static br.com.zenmeren.nfe.TRetEvento parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(r, br.com.zenmeren.nfe.TRetEvento.type, options); }

        /**
         * Parsing starts from the reader's current position, so the reader must be positioned
         * where the tRetEvento content begins.
         */
        public static br.com.zenmeren.nfe.TRetEvento parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(sr, br.com.zenmeren.nfe.TRetEvento.type, null); }

        public static br.com.zenmeren.nfe.TRetEvento parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(sr, br.com.zenmeren.nfe.TRetEvento.type, options); }

        /**
         * The DOM node is read as the source content. Later changes to the returned object do not
         * go through this call back to the node.
         */
        public static br.com.zenmeren.nfe.TRetEvento parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(node, br.com.zenmeren.nfe.TRetEvento.type, null); }

        public static br.com.zenmeren.nfe.TRetEvento parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(node, br.com.zenmeren.nfe.TRetEvento.type, options); }

        /**
         * Takes the library's own XMLInputStream event stream rather than a StAX reader. Stream
         * errors surface as XMLStreamException, separately from XmlException.
         */
        public static br.com.zenmeren.nfe.TRetEvento parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(xis, br.com.zenmeren.nfe.TRetEvento.type, null); }

        public static br.com.zenmeren.nfe.TRetEvento parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (br.com.zenmeren.nfe.TRetEvento) XmlBeans.getContextTypeLoader().parse(xis, br.com.zenmeren.nfe.TRetEvento.type, options); }

        /**
         * Wraps the incoming event stream so that events are checked against TRetEvento while they
         * are consumed. Validation errors appear as the stream is read, not when this method
         * returns.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, br.com.zenmeren.nfe.TRetEvento.type, null); }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, br.com.zenmeren.nfe.TRetEvento.type, options); }

        private Factory() { } // No instance of this class allowed
    }
}
