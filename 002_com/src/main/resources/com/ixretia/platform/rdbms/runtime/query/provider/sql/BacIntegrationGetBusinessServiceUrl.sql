SELECT r.m_path FROM ry_resource r, ryga_webService s WHERE s.id=r.id AND r.m_deleted='0' AND s.serviceNamespace_val=:serviceNamespace AND s.serviceName_val=:serviceName ORDER BY r.m_path
