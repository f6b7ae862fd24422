package br.com.zenmeren.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

import org.junit.jupiter.api.Test;

/** Documentos, UF, datas dos leiautes e o resumo de senha do container. */
class UtilTest
{
  private static Date local( LocalDateTime ldt )
  {
    return Date.from( ldt.atZone( ZoneId.systemDefault() ).toInstant() );
  }

  @Test
  void cpfCnpjMascaraEBase()
  {
    UCpfCnpj cnpj = new UCpfCnpj( "11.222.333/0001-81" );
    assertEquals( "11222333000181", cnpj.getNoMask() );
    assertEquals( "11.222.333/0001-81", cnpj.getWithMask() );
    assertEquals( "11222333", cnpj.getCnpjBase().getNoMask() );
    assertTrue( cnpj.isCnpjCompleto() );
    assertTrue( cnpj.getCnpjBase().isCnpjBase() );
    assertEquals( "11.222.333", cnpj.getCnpjBase().getWithMask() );
    assertEquals( "123.456.789-09", UCpfCnpj.getWithMask( "12345678909" ) );
    assertEquals( cnpj.getCnpjBase(), UCpfCnpj.parse( "11222333" ) );
    assertNull( UCpfCnpj.parse( " " ) );
    // texto que nao e documento: o consumidor de alteracao de certificado so registra o erro
    assertNull( UCpfCnpj.parse( "abc" ) );
  }

  @Test
  void ufPorCodigoIbgeEPorSigla()
  {
    assertEquals( UF.SAO_PAULO, UF.fromCodigo( 35 ) );
    assertEquals( UF.RIO_GRANDE_DO_SUL, UF.fromCodigo( "43" ) );
    assertEquals( UF.MATO_GROSSO, UF.fromSigla( "mt" ) );
    assertEquals( "51", UF.MATO_GROSSO.getCodIbgeString() );
    assertNull( UF.fromSigla( "XX" ) );
    assertNull( UF.fromCodigo( 99 ) );
  }

  @Test
  void datasDosLeiautes() throws Exception
  {
    assertEquals( Instant.parse( "2023-03-07T13:15:30Z" ), Data.parseDataXml( "2023-03-07T10:15:30-03:00" ).toInstant() );
    assertEquals( Instant.parse( "2023-03-07T13:15:30Z" ), Data.parseDataWithTimezone( "2023-03-07T10:15:30-03:00" ).toInstant() );
    assertEquals( "-03:00", Timezone.getTimezone( "2023-03-07T10:15:30-03:00" ) );
    Date semFuso = local( LocalDateTime.of( 2023, 3, 7, 10, 15, 30 ) );
    assertEquals( semFuso, Data.parseDataXml( "2023-03-07T10:15:30" ) );
    assertEquals( semFuso, Data.parseDataXmlWithNoTimezone( "2023-03-07T10:15:30-03:00" ) );
    assertEquals( "2023-03-07T10:15:30", Data.formatarDataXmlRetorno( semFuso ) );
    assertEquals( local( LocalDate.of( 2023, 3, 7 ).atStartOfDay() ), Data.asDate( "2023-03-07" ) );
    assertEquals( local( LocalDate.of( 2023, 3, 7 ).atStartOfDay() ), Data.asDate( "07/03/2023" ) );
    // dhSaiEnt do XML lido com o padrao de espaco (DANFE 3.00, DANFCE 3.00)
    assertEquals( semFuso, Data.toDate( "2023-03-07T10:15:30-03:00", "yyyy-MM-dd HH:mm:ss" ) );
    assertEquals( "07/03/2023", Data.formatar( semFuso, "dd/MM/yyyy" ) );
    assertEquals( "2023-03-07", Data.formatarPadraoSefaz( semFuso ) );
    assertEquals( local( LocalDateTime.of( 2023, 3, 7, 23, 59, 59, 999000000 ) ), Data.ultimaHora( semFuso ) );
    assertEquals( 1, Data.calculaDiasDiferencaEntreDatas( semFuso, local( LocalDateTime.of( 2023, 3, 8, 0, 1 ) ) ) );
    // sem fuso: o conversor Datasul cai para parseDataXml
    assertThrows( StringIndexOutOfBoundsException.class, () -> Data.parseDataWithTimezone( "2023-03-07T10:15:30" ) );
    // a data limite invalida volta como RuntimeException (AbstractDeterminadorVersaoLote)
    assertThrows( IllegalArgumentException.class, () -> Data.toDate( "2023-13-45", "yyyy-MM-dd" ) );
    assertThrows( IllegalArgumentException.class, () -> Data.asDate( "ontem" ) );
  }

  @Test
  void hashDigestDoContainer()
  {
    // MD5("admin:oobj-nfe:s3nha")
    assertEquals( "da4cc80943e70a374cf23f57eef02375", Cripto.gerarHashTomcat( "admin", "s3nha", "oobj-nfe" ) );
  }
}
