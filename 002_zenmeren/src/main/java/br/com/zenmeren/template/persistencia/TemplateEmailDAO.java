/*
 * Looks up a company's custom e-mail subject and body by CNPJ base and template type.
 * consultarTemplate first asks utilizaTemplatePadrao whether the company uses the standard
 * template, and runs the template query only when that answer is false. Each query opens its own
 * connection from a new Transacao and closes the result set, statement and connection in finally.
 * SQL errors are turned into ConsultarException.
 */
package br.com.zenmeren.template.persistencia;

import br.com.zenmeren.util.exception.ConsultarException;

import gov.sefaz.persistencia.Transacao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;

public final class TemplateEmailDAO {

	private static final String SQL_TEMPLATE = "SELECT * FROM TEMPLATE_PERSONALIZADO_EMAIL WHERE ID_EMPRESA IN (SELECT ID_EMPRESA FROM NFE_EMPRESA WHERE CNPJ_BASE = ?) AND TIPO_TEMPLATE = ? ";

	private static final String SQL_EMPRESA = "SELECT TEMPLATE_PADRAO_EMAIL FROM PARAMETROS_EMPRESA WHERE ID_EMPRESA = (SELECT ID_EMPRESA FROM NFE_EMPRESA WHERE CNPJ_BASE = ?)";

	
	private TemplateEmailDAO() {
		super();
	}

	public static Map<String, String> consultarTemplate(Integer tipoTemplate, String uCpfCnpj) throws ConsultarException {
		Map<String, String> map = new HashMap<String, String>();
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection conn = null;
		
		
		// A null return means the caller falls back to the standard template: the flag is set, no
		// flag row exists, or no custom template row matched.
		if (!TemplateEmailDAO.utilizaTemplatePadrao(uCpfCnpj)) {
			try {
				conn = new Transacao().getConnection();
				ps = conn.prepareStatement(SQL_TEMPLATE);
				ps.setString(1, uCpfCnpj);
				ps.setInt(2, tipoTemplate);
	
				rs = ps.executeQuery();
	
				// Only the first matching row is read, and its values go into the map under the
				// keys assunto and template.
				while (rs.next()) {
					map.put("assunto", rs.getString("ASSUNTO"));
					map.put("template", rs.getString("MENSAGEM"));
					return map;
				}
				
			} catch (SQLException e) {
				throw new ConsultarException();
			} finally {
				DbUtils.closeQuietly(rs);
				DbUtils.closeQuietly(ps);
				DbUtils.closeQuietly(conn);
			}
		} 
		return null;
	}

	/**
	 * Decides, from the company parameters row found through the CNPJ base, whether the standard
	 * e-mail template applies.
	 */
	private static boolean utilizaTemplatePadrao(String uCpfCnpj) throws ConsultarException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection conn = null;
		try {
			conn = new Transacao().getConnection();
			
			ps = conn.prepareStatement(SQL_EMPRESA);
			ps.setString(1, uCpfCnpj);
	
			rs = ps.executeQuery();

			// Only the first row's flag is read, and JDBC getBoolean gives false for a SQL NULL.
			while(rs.next()) {
				return rs.getBoolean("TEMPLATE_PADRAO_EMAIL");
			}
			
			/**
			 * Caso não encontre nada para a empresa, ele ira retornar a utilização do template padrão.
			 */
			return true;
			
		} catch (SQLException e) {
			throw new ConsultarException();
		} finally {
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(ps);
			DbUtils.closeQuietly(conn);
		}
		
	}

}
