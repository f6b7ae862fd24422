/*
 * Seeds two companies, one set to use its own template and one set to use the standard, each with
 * a type-1 custom template. It then checks consultarTemplate, whose first argument lines up with
 * tipo_template and whose second lines up with cnpj_base in these rows.
 */
package br.com.zenmeren.template.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import br.com.zenmeren.persistencia.BancoDeTeste;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Modelo de e-mail personalizado da empresa, usado só quando ela não está no modelo padrão.
 */
class TemplateEmailDAOTest {

  @Test
  void modeloPersonalizadoSoQuandoAEmpresaNaoUsaOPadrao() throws Exception {
    BancoDeTeste.recriarEsquema();
    // The parametros_empresa rows come first because the companies point at them through
    // id_parametros_empresa.
    BancoDeTeste.executar(
        "INSERT INTO parametros_empresa (id_parametros_empresa, id_empresa, template_padrao_email) VALUES (1, 1, FALSE), (2, 2, TRUE)",
        "INSERT INTO nfe_empresa (id_empresa, razao_social, nome_exibicao, cnpj_base, habilitada, id_parametros_empresa) VALUES"
            + " (1, 'Um', 'Um', '10000001', TRUE, 1), (2, 'Dois', 'Dois', '20000002', TRUE, 2)",
        "INSERT INTO template_personalizado_email (id_empresa, tipo_template, assunto, mensagem) VALUES"
            + " (1, 1, 'Sua NF-e', '<p>corpo</p>'), (2, 1, 'Outro', '<p>outro</p>')" );

    Map<String, String> modelo = TemplateEmailDAO.consultarTemplate( 1, "10000001" );
    assertEquals( "Sua NF-e", modelo.get( "assunto" ) );
    assertEquals( "<p>corpo</p>", modelo.get( "template" ) );

    // The first call gets null because there is no row of that type. The second gets null for
    // company 2 even though it has a type-1 template, because its template_padrao_email is TRUE.
    assertNull( TemplateEmailDAO.consultarTemplate( 2, "10000001" ) );
    assertNull( TemplateEmailDAO.consultarTemplate( 1, "20000002" ) );
  }
}
