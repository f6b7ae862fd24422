/*
 * Checks that the compiled XMLBeans type system for this namespace matches its generated Java
 * interfaces, then round-trips two documents through it. One test walks nested types by reflection
 * and counts the interfaces whose static type handle points back to themselves. The other two each
 * parse an XML string, read typed values, change one field, serialize with xmlText, reparse and
 * validate against the schema types.
 */
package br.com.zenmeren.nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.xmlbeans.SchemaType;
import org.junit.jupiter.api.Test;

/**
 * Tipos XMLBeans do namespace http://www.zenmeren.com.br/nfe: o sistema de tipos compilado (.xsb), os
 * handles das interfaces e as classes Impl precisam casar.
 */
class TiposNfeZenTest
{
  /**
   * Added as a default namespace on each root element so every unprefixed child element is also in
   * the namespace the generated types are bound to; without it the elements would be in no
   * namespace.
   */
  private static final String NS = "xmlns=\"http://www.zenmeren.com.br/nfe\"";
  /**
   * Reused in the Id attribute and in chNFe so both carry the same value.
   */
  private static final String CHAVE = "35200114200166000187550010000000071000000071";

  /** Cada handle das interfaces do primeiro commit leva ao tipo da propria interface. */
  @Test
  void handlesResolvemOsTiposDasInterfaces() throws Exception
  {
    // conferir reaches the nested types of each root, so nested interfaces such as
    // TEvento.InfEvento are checked without being listed here; nested classes are walked but add
    // nothing to the count.
    Class<?>[] raizes = { DetEvento.class, TEnderEmi.class, TEnvEvento.class, TEnviNFe.class, TEvento.class,
        TInfRespTec.class, TInutNFe.class, TLatitude.class, TLocal.class, TProtNFe.class, TRec.class,
        TRetEvento.class, TRetInutNFe.class, TSerie.class, TServ.class, TStat.class };
    int total = 0;
    for ( Class<?> raiz : raizes )
      total += conferir( raiz );
    // 84 is the number of interfaces found across all roots and their nested types, so adding or
    // removing a nested interface changes it.
    assertEquals( 84, total );
  }

  /**
   * Returns how many interfaces were checked in c and below. For an interface it reads the static
   * field type by reflection, with get(null) because the field is static, and asserts that the
   * SchemaType's Java class is that interface; a missing field throws NoSuchFieldException and
   * fails the test. It then recurses into getDeclaredClasses, which covers nested interfaces and
   * classes alike.
   */
  private static int conferir( Class<?> c ) throws Exception
  {
    int n = 0;
    if ( c.isInterface() ) {
      SchemaType tipo = (SchemaType) c.getField( "type" ).get( null );
      assertEquals( c, tipo.getJavaClass(), c.getName() );
      n++;
    }
    for ( Class<?> interna : c.getDeclaredClasses() )
      n += conferir( interna );
    return n;
  }

  @Test
  void envEventoLidoAlteradoEValidado() throws Exception
  {
    // The Id attribute embeds the same event code and CHAVE that appear in tpEvento and chNFe.
    String xml = "<envEvento " + NS + " versao=\"1.00\"><idLote>42</idLote><evento>"
        + "<infEvento Id=\"ID110111" + CHAVE + "01\"><cOrgao>35</cOrgao><CNPJ>14200166000187</CNPJ>"
        + "<chNFe>" + CHAVE + "</chNFe><dhEvento>2020-01-15T10:00:00-03:00</dhEvento>"
        + "<tpEvento>110111</tpEvento><nSeqEvento>1</nSeqEvento><verEvento>1.00</verEvento>"
        + "<detEvento versao=\"1.00\"><descEvento>Cancelamento</descEvento><nProt>135200000000001</nProt>"
        + "<xJust>Pedido cancelado pelo cliente</xJust></detEvento></infEvento></evento></envEvento>";

    // Parsing goes through the generated document factory, so the root must be envEvento in the
    // namespace above.
    EnvEventoDocument doc = EnvEventoDocument.Factory.parse( xml );
    TEnvEvento env = doc.getEnvEvento();
    TEvento.InfEvento inf = env.getEvento().getInfEvento();
    assertEquals( "42", env.getIdLote() );
    // Enumerated values come back as generated constants, so these checks pass only if the schema
    // enumerations were compiled into the type system.
    assertEquals( TTpEvento.X_110111, inf.getTpEvento() );
    assertEquals( TCOrgaoIBGE.X_35, inf.getCOrgao() );
    assertEquals( DetEvento.DescEvento.CANCELAMENTO, inf.getDetEvento().getDescEvento() );
    assertEquals( "135200000000001", inf.getDetEvento().getNProt() );

    inf.getDetEvento().setXJust( "Erro na digitacao do pedido" );
    String salvo = doc.xmlText();
    assertTrue( salvo.contains( "<xJust>Erro na digitacao do pedido</xJust>" ), salvo );
    // Validating a fresh parse of the saved text checks what was written, not the edited in-memory
    // objects.
    assertTrue( EnvEventoDocument.Factory.parse( salvo ).validate() );
  }

  @Test
  void retInutNFeLidoAlteradoEValidado() throws Exception
  {
    String xml = "<retInutNFe " + NS + "><infInut><tpAmb>2</tpAmb><cStat>102</cStat>"
        + "<xMotivo>Inutilizacao de numero homologado</xMotivo><cUF>35</cUF><ano>20</ano>"
        + "<CNPJ>14200166000187</CNPJ><mod>55</mod><serie>1</serie><nNFIni>10</nNFIni><nNFFin>12</nNFFin>"
        + "<dhRecbto>2020-01-15T10:00:00-03:00</dhRecbto><nProt>135200000000002</nProt></infInut></retInutNFe>";

    RetInutNFeDocument doc = RetInutNFeDocument.Factory.parse( xml );
    TRetInutNFe.InfInut inf = doc.getRetInutNFe().getInfInut();
    assertEquals( TAmb.X_2, inf.getTpAmb() );
    assertEquals( TMod.X_55, inf.getMod() );
    // nNFIni is read as a String, so the comparison is with the text "10".
    assertEquals( "10", inf.getNNFIni() );

    inf.setNNFFin( "15" );
    String salvo = doc.xmlText();
    assertTrue( salvo.contains( "<nNFFin>15</nNFFin>" ), salvo );
    RetInutNFeDocument relido = RetInutNFeDocument.Factory.parse( salvo );
    assertTrue( relido.validate() );

    // cStat fora do padrao de tres digitos: a validacao usa as restricoes do sistema de tipos
    relido.getRetInutNFe().getInfInut().setCStat( "1" );
    // The bad value is only set in memory and never reserialized; validate checks the live tree
    // and reports false directly.
    assertFalse( relido.validate() );
  }
}
