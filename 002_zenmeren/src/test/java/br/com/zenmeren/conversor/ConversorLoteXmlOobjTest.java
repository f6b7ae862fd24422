/*
 * Checks the converters from the own format to SEFAZ for NF-e 1.10. The TXT sample is first turned
 * into own-format XML by ConversorTxtXml, then the NF-e and CT-e converters produce an enviNFe
 * that must pass the 1.10 XSD, with access key, check digit and Id consistent. The two nested
 * subclasses fill the hooks the converters leave to callers: environment, contingency and system
 * version. Other cases show that a configured homologação outranks a tpAmb of 1 in the batch, that
 * a wrong cDV is rejected, and that a SEFAZ retConsReciNFe parses into ERetConsReciNFe through the
 * static method of both converters.
 */
package br.com.zenmeren.conversor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.conversor.cte.ConversorLoteCteOobj;
import br.com.zenmeren.conversor.txt.ConversorTxtXml;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.nfe.entidade.xml.EInfProt;
import br.com.zenmeren.nfe.entidade.xml.ERetConsReciNFe;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.xml.JAXPValidate;
import br.inf.portalfiscal.nfe.EnviNFeDocument;
import br.inf.portalfiscal.nfe.TNFe;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.apache.xmlbeans.XmlException;
import org.junit.jupiter.api.Test;

/**
 * Lote no formato proprio (aqui o que o conversor TXT gera do lote SP de teste) vira o enviNFe 1.10 da SEFAZ,
 * valido pelo XSD, com chave de acesso, cDV e Id calculados; o retorno da SEFAZ vira ERetConsReciNFe. Os ganchos de
 * ambiente sao do chamador.
 */
class ConversorLoteXmlOobjTest
{
  static class Conversor extends ConversorLoteXmlOobj
  {
    /**
     * The field can be changed so a test can switch to homologação. The cpfCnpj argument is
     * ignored.
     */
    TIPO_AMBIENTE ambiente = TIPO_AMBIENTE.PRODUCAO;

    @Override
    protected TIPO_AMBIENTE getAmbiente( UCpfCnpj cpfCnpj )
    {
      return ambiente;
    }

    @Override
    protected TIPO_EMISSAO getContingenciaAtivada()
    {
      return null;
    }

    @Override
    protected String getVersaoSistema()
    {
      // The first test sees this value inside verProc as "Oobj-NFE_9.1".
      return "9.1";
    }
  }

  static class ConversorCte extends ConversorLoteCteOobj
  {
    @Override
    protected TIPO_AMBIENTE getAmbiente()
    {
      return TIPO_AMBIENTE.HOMOLOGACAO;
    }

    @Override
    protected TIPO_EMISSAO getContingenciaAtivada()
    {
      return null;
    }

    @Override
    protected String getVersaoSistema()
    {
      return "9.1";
    }
  }

  static String txt() throws Exception
  {
    try ( InputStream in = ConversorLoteXmlOobjTest.class.getResourceAsStream( "/conversor/loteSP_v1.10.txt" ) ) {
      return IOUtils.toString( in, StandardCharsets.UTF_8 );
    }
  }

  /** DV da chave: modulo 11, pesos 2 a 9 da direita para a esquerda; resto 0 ou 1 da 0 */
  static String dv( String chave43 )
  {
    // Weights run from 2 to 9, starting at the rightmost digit and wrapping back to 2. For "12":
    // 2·2 + 1·3 = 7, 7 % 11 = 7, so the digit is 11 − 7 = 4. A remainder of 0 or 1 gives 0, so the
    // result is always one digit, 0 to 9.
    int soma = 0;
    for ( int i = chave43.length() - 1, peso = 2; i >= 0; i--, peso = peso == 9 ? 2 : peso + 1 )
      soma += ( chave43.charAt( i ) - '0' ) * peso;
    int resto = soma % 11;
    return String.valueOf( resto < 2 ? 0 : 11 - resto );
  }

  private static void validar( EnviNFeDocument envi ) throws Exception
  {
    JAXPValidate.getInstance().validateSchema( ConversorLoteXmlOobjTest.class.getResource( "/xsd/nfe/motor/1.10/enviNFe_v1.10.xsd" ),
        envi.xmlText(), true );
  }

  private static void conferirChave( TNFe nfe )
  {
    // substring(3) strips the "NFe" prefix, and the next line confirms the prefix was exactly
    // that.
    String chave = nfe.getInfNFe().getId().substring( 3 );
    assertEquals( "NFe" + chave, nfe.getInfNFe().getId() );
    // The first 43 digits come from the sample batch. Digit 44 must equal both the computed
    // modulo-11 digit and the cDV element in ide.
    assertEquals( "3509051122233300018155001000000101123456789", chave.substring( 0, 43 ) );
    assertEquals( dv( chave.substring( 0, 43 ) ), chave.substring( 43 ) );
    assertEquals( chave.substring( 43 ), nfe.getInfNFe().getIde().getCDV() );
  }

  @Test
  void loteProprioViraEnviNFe110ValidoComChaveCalculada() throws Exception
  {
    // The pipeline is TXT, then own-format XML with lot 7, then the SEFAZ enviNFe.
    EnviNFeDocument envi = new Conversor().converter( ConversorTxtXml.converter( txt(), 7L ) );

    validar( envi );
    TNFe nfe = envi.getEnviNFe().getNFeArray( 0 );
    conferirChave( nfe );
    assertEquals( "1.10", envi.getEnviNFe().getVersao() );
    // o tpAmb do lote (2) vale sobre a configuracao (producao)
    assertEquals( "2", nfe.getInfNFe().getIde().getTpAmb().toString() );
    assertEquals( "Oobj-NFE_9.1", nfe.getInfNFe().getIde().getVerProc() );
  }

  @Test
  void homologacaoConfiguradaValeSobreOTpAmbDoLote() throws Exception
  {
    Conversor conversor = new Conversor();
    conversor.ambiente = TIPO_AMBIENTE.HOMOLOGACAO;
    // Switches the batch's tpAmb field from 2 to 1. The assert confirms the own-format XML now
    // carries 1, and the converter set to homologação must still emit 2.
    String lote = ConversorTxtXml.converter( txt().replace( "|1|1||2|1|0|", "|1|1||1|1|0|" ), 7L );
    assertTrue( lote.contains( "<tpAmb>1</tpAmb>" ), lote );

    EnviNFeDocument envi = conversor.converter( lote );

    validar( envi );
    assertEquals( "2", envi.getEnviNFe().getNFeArray( 0 ).getInfNFe().getIde().getTpAmb().toString() );
  }

  @Test
  void cDVInformadoDiferenteDoCalculadoEhRecusado() throws Exception
  {
    // Adding 1 modulo 10 always gives a different digit because dv is between 0 and 9. For
    // example, 9 becomes 0.
    String errado = String.valueOf( ( Integer.parseInt( dv( "3509051122233300018155001000000101123456789" ) ) + 1 ) % 10 );
    // Fills the empty field before tpAmb, which the batch had left blank, with the wrong cDV.
    String lote = ConversorTxtXml.converter( txt().replace( "|1|1||2|1|0|", "|1|1|" + errado + "|2|1|0|" ), 7L );

    // The converter compares the given cDV with the digit it computes and throws XmlException when
    // they differ.
    assertThrows( XmlException.class, () -> new Conversor().converter( lote ) );
  }

  @Test
  void conversorDoCteTambemGeraEnviNFeValidoSemPesoBrutoInformado() throws Exception
  {
    EnviNFeDocument envi = new ConversorCte().converter( ConversorTxtXml.converter( txt(), 7L ) );

    validar( envi );
    TNFe nfe = envi.getEnviNFe().getNFeArray( 0 );
    // Characters 3 to 36 of the Id are the first 34 digits of the key, and they must match the
    // sample.
    assertEquals( "3509051122233300018155001000000101", nfe.getInfNFe().getId().substring( 3, 37 ) );
    // The first volume must come out without pesoB.
    assertFalse( nfe.getInfNFe().getTransp().getVolArray( 0 ).isSetPesoB() );
  }

  /**
   * The SEFAZ return is in the official namespace, version 1.10, with batch cStat 104 and one
   * protocol with cStat 100.
   */
  static final String RET_SEFAZ = "<retConsReciNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"1.10\"><tpAmb>2</tpAmb>"
      + "<verAplic>SP_NFE_PL_005</verAplic><nRec>351000000000101</nRec><cStat>104</cStat><xMotivo>Lote processado</xMotivo>"
      + "<cUF>35</cUF><protNFe versao=\"1.10\"><infProt><tpAmb>2</tpAmb><verAplic>SP_NFE_PL_005</verAplic>"
      + "<chNFe>35090511222333000181550010000001011234567893</chNFe><dhRecbto>2009-05-04T10:00:00</dhRecbto>"
      + "<nProt>135090000000101</nProt><digVal>EfatjsUqKYSrqv18O1FlA3hcIHI=</digVal><cStat>100</cStat>"
      + "<xMotivo>Autorizado o uso da NF-e</xMotivo></infProt></protNFe></retConsReciNFe>";

  @Test
  void retornoDaSefazViraERetConsReciNFe() throws Exception
  {
    ERetConsReciNFe ret = ConversorLoteXmlOobj.converterRetornoNFe( RET_SEFAZ, 7L, "1", "101" );

    assertEquals( 104, ret.getCStat() );
    assertEquals( 35, ret.getCUf() );
    assertEquals( 1, ret.getArrayProtNFe().size() );
    EInfProt inf = ret.getArrayProtNFe().get( 0 ).getInfProt();
    assertEquals( "35090511222333000181550010000001011234567893", inf.getChNFe() );
    assertEquals( 100, inf.getCStat() );
    assertEquals( "135090000000101", inf.getNProt() );
  }

  @Test
  void retornoDaSefazPeloConversorDoCte() throws Exception
  {
    // The CT-e converter's static method must give the same cUF and nProt as the NF-e converter's
    // for the same text.
    ERetConsReciNFe ret = ConversorLoteCteOobj.converterRetornoNFe( RET_SEFAZ, 7L, "1", "101" );

    assertEquals( 35, ret.getCUf() );
    assertEquals( "135090000000101", ret.getArrayProtNFe().get( 0 ).getInfProt().getNProt() );
  }
}
